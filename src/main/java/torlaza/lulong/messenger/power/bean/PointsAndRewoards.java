/*
 * Holds a paged points history response: a code and an error message around the total page count
 * and one page of entries.
 */
package torlaza.lulong.messenger.power.bean;

import java.util.List;

public class PointsAndRewoards {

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

        public static class DataListBean {

            /**
             * Each entry has a type string, an add-time string and an int count. When nothing sets
             * them, the count reads 0 and the strings read null.
             */
            private String Type;
            private String AddTime;
            private int Count;

            public String getType() {
                return Type;
            }

            public String getAddTime() {
                return AddTime;
            }

            public int getCount() {
                return Count;
            }
        }
    }
}
