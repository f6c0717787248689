/*
 * Holds one page of outlet listings in a response envelope with an int code, a message and a
 * token. The nested DataBean carries PageIndex, PageSize, TotalCount and TotalPageCount next to a
 * DataList of entries. Each entry has an int id, a name, a phone, an address and its business
 * hours as text. The paging numbers are stored as received and nothing checks them against each
 * other or against the list length.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

import java.util.List;

public class OutletsList {

    /**
     * A single page object, null until set.
     */
    private DataBean Data;
    private int Code;
    private String Msg;
    private String Token;

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public static class DataBean {

        /**
         * PageIndex, PageSize, TotalCount and TotalPageCount read as 0 until set; TotalPageCount
         * is not computed here from TotalCount and PageSize, so for example a TotalCount of 25
         * with a PageSize of 10 still shows whatever TotalPageCount was stored.
         */
        private int PageIndex;
        private int PageSize;
        private int TotalCount;
        private int TotalPageCount;
        /**
         * May be null, and its length need not equal PageSize, because the last page can be
         * shorter and nothing here enforces a size.
         */
        private List<DataListBean> DataList;

        public int getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getTotalPageCount() {
            return TotalPageCount;
        }

        public void setTotalPageCount(int TotalPageCount) {
            this.TotalPageCount = TotalPageCount;
        }

        /**
         * Returns the stored list itself, so edits through it change this page.
         */
        public List<DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        /**
         * Entry type, separate from Outlets.DataBean; its id is ShowItemId, not OutletsId.
         */
        public static class DataListBean {

            /**
             * Business hours are free text; nothing here parses them into times.
             */
            private String BusinessHours;
            /**
             * An int that reads as 0 when unset, so a missing id and id 0 look alike.
             */
            private int ShowItemId;
            private String ShowItemName;
            /**
             * Phone and address are Strings stored unchanged, with no format check, and they may
             * be null.
             */
            private String ShowItemPhone;
            private String ShowItemAddress;

            public String getBusinessHours() {
                return BusinessHours;
            }

            public void setBusinessHours(String BusinessHours) {
                this.BusinessHours = BusinessHours;
            }

            public int getShowItemId() {
                return ShowItemId;
            }

            public void setShowItemId(int ShowItemId) {
                this.ShowItemId = ShowItemId;
            }

            public String getShowItemName() {
                return ShowItemName;
            }

            public void setShowItemName(String ShowItemName) {
                this.ShowItemName = ShowItemName;
            }

            public String getShowItemPhone() {
                return ShowItemPhone;
            }

            public void setShowItemPhone(String ShowItemPhone) {
                this.ShowItemPhone = ShowItemPhone;
            }

            public String getShowItemAddress() {
                return ShowItemAddress;
            }

            public void setShowItemAddress(String ShowItemAddress) {
                this.ShowItemAddress = ShowItemAddress;
            }
        }
    }
}
