/*
 * Read-only response for the settings screen. It holds a user info bean with head picture, mobile,
 * nick name and an integer status, plus a list of setting entries. Each SetListBean carries a key,
 * title, type and href. MineSettingAdapter shows the title and compares the key with "set_clear"
 * to choose the row that shows the cache size.
 */
package com.jalnefen.yaofanli.mine.networks.respond;

import java.util.List;

public class SettingRespond {
    private UserInfoBean user_info;
    private List<SetListBean> set_list;

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public List<SetListBean> getSet_list() {
        return set_list;
    }

    public static class UserInfoBean {
        private String head_pic;
        private String mobile;
        private String nick_name;
        /**
         * An int that stays 0 when not set; nothing here interprets its values.
         */
        private int status;

        public String getHead_pic() {
            return head_pic;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class SetListBean {
        private String set_key;
        private String set_title;
        private String set_type;
        private String set_href;

        public String getSet_key() {
            return set_key;
        }

        public String getSet_title() {
            return set_title;
        }

        public String getSet_type() {
            return set_type;
        }

        public String getSet_href() {
            return set_href;
        }
    }
}
