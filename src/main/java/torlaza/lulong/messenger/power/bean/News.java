/*
 * Holds a paged news response: a code and an error message around a data object with the total
 * page count and one page of entries. Each entry carries an id, a title, a tip, an author, an add
 * time, a cover picture and a page URL as strings.
 */
package torlaza.lulong.messenger.power.bean;

import java.util.List;

public class News {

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

        private int TotalPageCount;
        private List<DataListBean> DataList;

        public int getTotalPageCount() {
            return TotalPageCount;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        /**
         * These are Mission's entry fields without the start and end time, matching the
         * eight-argument MultipleItem constructor apart from its item type.
         */
        public static class DataListBean {

            private String ID;
            private String Title;
            private String Tip;
            private String Author;
            private String AddTime;
            private String CoverPicture;
            private String H5Url;

            public String getID() {
                return ID;
            }

            public String getTitle() {
                return Title;
            }

            public String getTip() {
                return Tip;
            }

            public String getAuthor() {
                return Author;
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
