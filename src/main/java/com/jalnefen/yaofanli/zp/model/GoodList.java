/*
 * Data holder for a list of goods, each with title, price and img strings exposed through getters
 * only; GoodRcAdpter displays these three values on its cards.
 */
package com.jalnefen.yaofanli.zp.model;

import java.util.List;

public class GoodList {
    private List<GoodListBean> goodList;

    public List<GoodListBean> getGoodList() {
        return goodList;
    }

    public static class GoodListBean {
        private String title;
        private String price;
        private String img;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getImg() {
            return img;
        }
    }
}
