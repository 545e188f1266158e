/*
 * Data holder for a list of goods categories, each with a title, a type, a kw string and an
 * is_refresh flag. Fields are read through getters only; there are no setters or constructors, so
 * values are filled from outside the class or stay null and false.
 */
package com.jalnefen.yaofanli.zp.model;

import java.util.List;

public class GoodCategory {
    private List<CategoryBean> category;

    public List<CategoryBean> getCategory() {
        return category;
    }

    public static class CategoryBean {
        private String title;
        private String type;
        private String kw;
        private boolean is_refresh;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getKw() {
            return kw;
        }

        public boolean isIs_refresh() {
            return is_refresh;
        }
    }
}
