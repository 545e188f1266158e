/*
 * One tool group: a title and its list of ListBean tools, which MineMoreToolAdapter turns into a
 * title row followed by tool rows.
 */
package com.jalnefen.yaofanli.mine.networks.respond;

import com.jalnefen.yaofanli.zp.model.HrefBean;

import java.util.List;

/**
 * 一组工具
 */
public class MineMoreToolRespond {
    private String title;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Adds no members to HrefBean; MineMoreToolAdapter relies on this exact type in its instanceof
     * check to tell tool rows from title strings.
     */
    public static class ListBean extends HrefBean {
    }
}
