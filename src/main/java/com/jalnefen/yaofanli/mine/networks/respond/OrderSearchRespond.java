/*
 * Holds a list of record beans. Each bean's toString joins title, money and time with two spaces,
 * and OrderListAdapter shows that text as the row.
 */
package com.jalnefen.yaofanli.mine.networks.respond;

import java.util.List;

/**
 * 订单/明细记录
 */
public class OrderSearchRespond {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String title;
        private String money;
        private String time;

        @Override
        public String toString() {
            // A null field prints as "null": title "A", money null and time "B" give "A  null  B".
            return title + "  " + money + "  " + time;
        }
    }
}
