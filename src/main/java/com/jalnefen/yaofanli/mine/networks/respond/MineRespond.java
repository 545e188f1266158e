/*
 * Read-only data bean for the personal page. It holds the user name and head picture, grade and
 * level entries each with a type string, a list of name/value money entries, and article and tool
 * lists of HrefBean subclasses. It also carries several integer level fields and a block of center
 * picture fields. Values can only be read through getters; lists stay null and ints stay 0 when
 * not set.
 */
package com.jalnefen.yaofanli.mine.networks.respond;

import com.google.gson.annotations.SerializedName;
import com.jalnefen.yaofanli.zp.model.HrefBean;

import java.util.List;

/**
 * 我的页面数据
 */
public class MineRespond {
    private String username;
    /**
     * A _type string stored next to the value it goes with, like head_pic_type and head_pic; the
     * same pairing recurs for grade_href, level_src, href and the center_pic fields.
     */
    private String head_pic_type;
    private String head_pic;
    private String grade;
    private String grade_href_type;
    private String grade_href;
    /**
     * The list fields are null when not set, so iterating them without a check can throw.
     */
    private List<MoneyListBean> money_list;
    private List<ArticleListBean> article_list;
    private String level;
    private String level_src_type;
    private String level_src;
    private String href_type;
    private String href;
    /**
     * The integer levels default to 0 when not set, so a 0 cannot be told apart from a missing
     * value.
     */
    private int tb_level;
    private int jd_level;
    private int pdd_level;
    /**
     * The JSON key begins with a digit, which a Java field name cannot, so SerializedName maps
     * that key onto this field.
     */
    @SerializedName("1688_level")
    private int _$1688_level;
    private int mall_level;
    private String center_pic_src_type;
    private String center_pic_src;
    private String center_pic_href_type;
    private String center_pic_href;
    private String center_pic_p1;
    private String center_pic_p2;
    /**
     * Title string for the bibei_gongju list below.
     */
    private String bibei_gongju_title;
    private List<BibeiGongjuBean> bibei_gongju;

    public String getUsername() {
        return username;
    }

    public String getHead_pic_type() {
        return head_pic_type;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public String getGrade() {
        return grade;
    }

    public String getGrade_href_type() {
        return grade_href_type;
    }

    public String getGrade_href() {
        return grade_href;
    }

    public List<MoneyListBean> getMoney_list() {
        return money_list;
    }

    public List<ArticleListBean> getArticle_list() {
        return article_list;
    }

    public String getLevel() {
        return level;
    }

    public String getLevel_src_type() {
        return level_src_type;
    }

    public String getLevel_src() {
        return level_src;
    }

    public String getHref_type() {
        return href_type;
    }

    public String getHref() {
        return href;
    }

    public int getTb_level() {
        return tb_level;
    }

    public int getJd_level() {
        return jd_level;
    }

    public int getPdd_level() {
        return pdd_level;
    }

    /**
     * The getter follows the field name; the JSON name stays 1688_level through the annotation.
     */
    public int get_$1688_level() {
        return _$1688_level;
    }

    public int getMall_level() {
        return mall_level;
    }

    public String getCenter_pic_src_type() {
        return center_pic_src_type;
    }

    public String getCenter_pic_src() {
        return center_pic_src;
    }

    public String getCenter_pic_href_type() {
        return center_pic_href_type;
    }

    public String getCenter_pic_href() {
        return center_pic_href;
    }

    public String getCenter_pic_p1() {
        return center_pic_p1;
    }

    public String getCenter_pic_p2() {
        return center_pic_p2;
    }

    public String getBibei_gongju_title() {
        return bibei_gongju_title;
    }

    public List<BibeiGongjuBean> getBibei_gongju() {
        return bibei_gongju;
    }

    /**
     * Name/value pair of strings; value is kept as text and not parsed as a number.
     */
    public static class MoneyListBean {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * ArticleListBean and BibeiGongjuBean add nothing to HrefBean and differ only as types.
     */
    public static class ArticleListBean extends HrefBean {
    }

    public static class BibeiGongjuBean extends HrefBean {
    }
}
