/*
 * Holds one page of message entries behind a String code and an error message. The nested DataBean
 * carries the page index, page size, total page count and a list of DataListBean entries, each
 * with an id, a title, a content text, a status, a jump target and a sender. Nothing checks the
 * paging numbers against the list size or each other, and every accessor stores or returns its
 * value unchanged.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

import java.util.List;

public class Message {

    private DataBean Data;
    /**
     * Code is a String here, while the other envelopes use an int, so comparing it needs equals on
     * text rather than ==.
     */
    private String Code;
    /**
     * Named Errmsg, unlike the Msg field in the other envelopes, so code written against those
     * cannot read this one the same way.
     */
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

    public static class DataBean {

        /**
         * Index, PageSize and TotalPageCount read as 0 until set; a TotalPageCount of 0 is the
         * same whether no pages exist or none was set.
         */
        private int Index;
        private int PageSize;
        private int TotalPageCount;
        /**
         * May be null or shorter than PageSize; callers must check it rather than trust the paging
         * numbers.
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

        /**
         * Returns the live list, so changes to it alter this page.
         */
        public List<DataListBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        /**
         * Every field is a String, including Status and SendTime, so numeric or time comparisons
         * need parsing first.
         */
        public static class DataListBean {

            private String ID;
            private String Title;
            private String MsgContent;
            private String Status;
            /**
             * JumpType and JumpTo are stored as given; nothing here acts on them or checks that
             * they go together.
             */
            private String JumpType;
            private String JumpTo;
            private String SendTime;
            private String Sender;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getMsgContent() {
                return MsgContent;
            }

            public void setMsgContent(String MsgContent) {
                this.MsgContent = MsgContent;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public String getJumpType() {
                return JumpType;
            }

            public void setJumpType(String JumpType) {
                this.JumpType = JumpType;
            }

            public String getJumpTo() {
                return JumpTo;
            }

            public void setJumpTo(String JumpTo) {
                this.JumpTo = JumpTo;
            }

            public String getSendTime() {
                return SendTime;
            }

            public void setSendTime(String SendTime) {
                this.SendTime = SendTime;
            }

            public String getSender() {
                return Sender;
            }

            public void setSender(String Sender) {
                this.Sender = Sender;
            }
        }
    }
}
