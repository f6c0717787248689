/*
 * Holds a paged message response: a code and an error message wrap a data object that carries the
 * total page count and one page of message entries. Each entry holds an id, a title, its content,
 * a send time and a jump type with its target, all as strings.
 */
package torlaza.lulong.messenger.power.bean;

import java.util.List;

public class Message {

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
         * Being an int, it reads 0 rather than null whenever nothing sets it.
         */
        private int TotalPageCount;
        private List<DataListBean> DataList;

        public int getTotalPageCount() {
            return TotalPageCount;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {

            private String ID;
            private String Title;
            private String MsgContent;
            private String SendTime;
            /**
             * JumpType and JumpTo are plain strings, and nothing here checks their values or how
             * they pair up.
             */
            private String JumpType;
            private String JumpTo;

            public String getID() {
                return ID;
            }

            public String getTitle() {
                return Title;
            }

            public String getMsgContent() {
                return MsgContent;
            }

            public String getSendTime() {
                return SendTime;
            }

            public String getJumpType() {
                return JumpType;
            }

            public String getJumpTo() {
                return JumpTo;
            }
        }
    }
}
