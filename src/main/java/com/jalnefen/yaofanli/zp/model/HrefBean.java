/*
 * Data holder whose fields have getters only and no setters or constructor, so values are filled
 * from outside the class and default to null or false. Besides the link type and target it carries
 * two extra strings, p1 and p2, and an is_cookie flag that callers read alongside the link.
 */
package com.jalnefen.yaofanli.zp.model;

/**
 * 服务端下发的跳转项：标题、图标和跳转目标（local 为本地页面，其它为网页）
 */
public class HrefBean {
    private String title;
    private String icon;
    private String href_type;
    private String href;
    private String p1;
    private String p2;
    private boolean is_cookie;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getHref_type() {
        return href_type;
    }

    public String getHref() {
        return href;
    }

    public String getP1() {
        return p1;
    }

    public String getP2() {
        return p2;
    }

    public boolean isIs_cookie() {
        return is_cookie;
    }
}
