/*
 * A reply of Code and Errmsg plus Data, which splits the content into three lists. Banners carry
 * only a cover picture; middle items carry a title and an H5Url; bottom items carry a title, text
 * content, add time, cover picture and H5Url.
 */
package torlaza.lulong.messenger.power.bean;

import java.util.List;

public class HomeNews {

    private String Code;
    private String Errmsg;
    private DataBean Data;

    public String getCode() {
        return Code;
    }

    public String getErrmsg() {
        return Errmsg;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        /**
         * Each of the three lists stays null, not empty, when the reply omits it, so callers must
         * check before iterating.
         */
        private List<BannerListBean> BannerList;
        private List<MiddleNewsListBean> MiddleNewsList;
        private List<BottomNewsListBean> BottomNewsList;

        public List<BannerListBean> getBannerList() {
            return BannerList;
        }

        public List<MiddleNewsListBean> getMiddleNewsList() {
            return MiddleNewsList;
        }

        public List<BottomNewsListBean> getBottomNewsList() {
            return BottomNewsList;
        }

        /**
         * A banner entry: just the cover picture string.
         */
        public static class BannerListBean {

            private String CoverPicture;

            public String getCoverPicture() {
                return CoverPicture;
            }
        }

        /**
         * A middle entry: a title and an H5Url string.
         */
        public static class MiddleNewsListBean {

            private String Title;
            private String H5Url;

            public String getTitle() {
                return Title;
            }

            public String getH5Url() {
                return H5Url;
            }
        }

        /**
         * A bottom entry: the fullest of the three kinds, with text, time and picture besides the
         * title and H5Url.
         */
        public static class BottomNewsListBean {

            private String Title;
            private String TextContent;
            private String AddTime;
            private String CoverPicture;
            private String H5Url;

            public String getTitle() {
                return Title;
            }

            public String getTextContent() {
                return TextContent;
            }

            public String getAddTime() {
                return AddTime;
            }

            public String getCoverPicture() {
                return CoverPicture;
            }

            public String getH5Url() {
                return H5Url;
            }
        }
    }
}
