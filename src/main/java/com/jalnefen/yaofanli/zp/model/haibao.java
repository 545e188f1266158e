/*
 * Models the invite poster page: a title and explain text at the top, then four sections that all
 * build on PreservationBean's title, image type and image source. PosterBean adds a list of
 * background and url pairs, ShareUrlBean adds a single share payload, and RedEnvelopesBean adds an
 * href string. There are no setters, so fields are set only by code that writes private fields,
 * and each getter returns null until then.
 */
package com.jalnefen.yaofanli.zp.model;

import java.util.List;

/**
 * 邀请海报页数据
 */
public class haibao {
    private String title;
    private String explain;
    private PosterBean poster;
    private PreservationBean preservation;
    private ShareUrlBean share_url;
    private RedEnvelopesBean red_envelopes;

    public String getTitle() {
        return title;
    }

    public String getExplain() {
        return explain;
    }

    public PosterBean getPoster() {
        return poster;
    }

    public PreservationBean getPreservation() {
        return preservation;
    }

    public ShareUrlBean getShare_url() {
        return share_url;
    }

    public RedEnvelopesBean getRed_envelopes() {
        return red_envelopes;
    }

    public static class PreservationBean {
        private String title;
        private String img_type;
        private String img_src;

        public String getTitle() {
            return title;
        }

        public String getImg_type() {
            return img_type;
        }

        public String getImg_src() {
            return img_src;
        }
    }

    /**
     * Because PosterBean extends PreservationBean, a poster value also answers getTitle,
     * getImg_type and getImg_src; each DataBean in its list pairs one background with its own url.
     */
    public static class PosterBean extends PreservationBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String background;
            private String url;

            public String getBackground() {
                return background;
            }

            public String getUrl() {
                return url;
            }
        }
    }

    public static class ShareUrlBean extends PreservationBean {
        private DataBeanX data;

        public DataBeanX getData() {
            return data;
        }

        /**
         * DataBeanX keeps its own img_src apart from the one ShareUrlBean inherits, so the two can
         * differ and callers must read the one they mean.
         */
        public static class DataBeanX {
            private String title;
            private String desc;
            private String img_src;
            private String link;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getImg_src() {
                return img_src;
            }

            public String getLink() {
                return link;
            }
        }
    }

    public static class RedEnvelopesBean extends PreservationBean {
        private String href;

        public String getHref() {
            return href;
        }
    }
}
