/*
 * Holds one paged result: a top-level Code and Errmsg beside a DataBean that carries the page
 * index, page size, total page count and a list of DataListBean entries. Every accessor only
 * returns or overwrites its field with no checks, so nothing here validates or links the values.
 * Callers fill the object and later read it back.
 */
package torlaza.lulong.messenger.power.bean;

import java.io.Serializable;
import java.util.List;

public class Report {

    /**
     * Stays null until setData runs, so readers must check it before reaching the paging fields or
     * the list.
     */
    private DataBean Data;
    /**
     * Held as a String, so comparisons against it need string equality rather than numeric checks.
     */
    private String Code;
    private String Errmsg;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getErrmsg() {
        return Errmsg;
    }

    public void setErrmsg(String Errmsg) {
        this.Errmsg = Errmsg;
    }

    /**
     * The paging ints default to 0 when never set, so an unfilled page reads as index 0, size 0
     * and 0 total pages instead of failing.
     */
    public static class DataBean {

        private int Index;
        private int PageSize;
        private int TotalPageCount;
        /**
         * getDataList returns this same list rather than a copy, so adding or removing entries
         * through it changes this bean; it is null until set.
         */
        private List<DataListBean> DataList;

        public int getIndex() {
            return Index;
        }

        public void setIndex(int Index) {
            this.Index = Index;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public int getTotalPageCount() {
            return TotalPageCount;
        }

        public void setTotalPageCount(int TotalPageCount) {
            this.TotalPageCount = TotalPageCount;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        /**
         * Only this entry type implements Serializable, so one entry can be written out alone,
         * while DataBean and Report cannot be written through Java serialization.
         */
        public static class DataListBean implements Serializable{

            private String ID;
            private int Type;
            private String Title;
            private String TextContent;
            private String Point;
            /**
             * Times are raw strings that are never parsed here, so any format passes through
             * unchanged.
             */
            private String AddTime;
            private String DiscoveryTime;
            private String PointName;
            private String H5Url;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getTextContent() {
                return TextContent;
            }

            public void setTextContent(String TextContent) {
                this.TextContent = TextContent;
            }

            public String getPoint() {
                return Point;
            }

            public void setPoint(String Point) {
                this.Point = Point;
            }

            public String getAddTime() {
                return AddTime;
            }

            public void setAddTime(String AddTime) {
                this.AddTime = AddTime;
            }

            public String getDiscoveryTime() {
                return DiscoveryTime;
            }

            public void setDiscoveryTime(String DiscoveryTime) {
                this.DiscoveryTime = DiscoveryTime;
            }

            public String getPointName() {
                return PointName;
            }

            public void setPointName(String PointName) {
                this.PointName = PointName;
            }

            public String getH5Url() {
                return H5Url;
            }

            public void setH5Url(String H5Url) {
                this.H5Url = H5Url;
            }
        }
    }

}
