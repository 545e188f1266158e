/*
 * Holds one page's data as a tree of plain objects: the top-level class carries header strings and
 * one field per page section, and nested static classes give each section its shape. There are no
 * setters and no constructors with arguments, so fields are filled only by code that writes
 * private fields directly, such as a reflective JSON parser; until then every getter returns null.
 * Getters hand back the stored lists themselves, so changes a caller makes to a returned list show
 * in the model.
 */
package com.jalnefen.yaofanli.zp.model;

import java.util.List;

/**
 * 妈妈VIP页面数据
 */
public class MamaModel {
    private String head_pic_type;
    private String head_pic;
    private String aliname;
    private String level;
    private DescButtonBean desc_button;
    private String vip_up;
    private VipUpNewBean vip_up_new;
    /**
     * account and balance are lists rather than single beans and may be null or empty when the
     * data has none, so readers must check both before indexing.
     */
    private List<AccountBean> account;
    private List<BalanceBean> balance;
    private OrderBean order;
    private AdNewBean ad_new;
    private BusinessBean business;
    private BibeiGongjuBean bibei_gongju;

    public String getHead_pic_type() {
        return head_pic_type;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getAliname() {
        return aliname;
    }

    public String getLevel() {
        return level;
    }

    public DescButtonBean getDesc_button() {
        return desc_button;
    }

    public String getVip_up() {
        return vip_up;
    }

    public VipUpNewBean getVip_up_new() {
        return vip_up_new;
    }

    public List<AccountBean> getAccount() {
        return account;
    }

    public List<BalanceBean> getBalance() {
        return balance;
    }

    public OrderBean getOrder() {
        return order;
    }

    public AdNewBean getAd_new() {
        return ad_new;
    }

    public BusinessBean getBusiness() {
        return business;
    }

    public BibeiGongjuBean getBibei_gongju() {
        return bibei_gongju;
    }

    /**
     * DescButtonBean and VipUpNewBean add no members, so they carry exactly what HrefBean
     * declares; they only give the two fields distinct types.
     */
    public static class DescButtonBean extends HrefBean {
    }

    public static class VipUpNewBean extends HrefBean {
    }

    public static class AccountBean {
        private String title;
        private String amount;

        public String getTitle() {
            return title;
        }

        public String getAmount() {
            return amount;
        }
    }

    public static class BalanceBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * OrderBean is itself an HrefBean and also holds entries that are HrefBeans with their own
     * number string, so both the section and each entry carry HrefBean's data.
     */
    public static class OrderBean extends HrefBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean extends HrefBean {
            private String number;

            public String getNumber() {
                return number;
            }
        }
    }

    public static class AdNewBean extends HrefBean {
        private String img_src_type;
        private String img_src;

        public String getImg_src_type() {
            return img_src_type;
        }

        public String getImg_src() {
            return img_src;
        }
    }

    public static class BusinessBean {
        private String title;
        private String explain;
        private ButtonBean button;
        /**
         * A list of lists: each inner list is one group of entries, inner lists can differ in
         * length, and an empty outer list means no groups at all.
         */
        private List<List<ListBeanX>> list;

        public String getTitle() {
            return title;
        }

        public String getExplain() {
            return explain;
        }

        public ButtonBean getButton() {
            return button;
        }

        public List<List<ListBeanX>> getList() {
            return list;
        }

        public static class ButtonBean extends HrefBean {
        }

        public static class ListBeanX extends HrefBean {
        }
    }

    public static class BibeiGongjuBean {
        private String title;
        private String title_all;
        private TitleAllHrefBean title_all_href;
        /**
         * Like ListBeanX, ListBeanXX adds nothing to HrefBean; the separate name keeps it a
         * distinct type from the business section's entries.
         */
        private List<ListBeanXX> list;

        public String getTitle() {
            return title;
        }

        public String getTitle_all() {
            return title_all;
        }

        public TitleAllHrefBean getTitle_all_href() {
            return title_all_href;
        }

        public List<ListBeanXX> getList() {
            return list;
        }

        public static class TitleAllHrefBean extends HrefBean {
        }

        public static class ListBeanXX extends HrefBean {
        }
    }
}
