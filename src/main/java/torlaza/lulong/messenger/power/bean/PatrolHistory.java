/*
 * Holds a patrol history response: a code and an error message around a list of entries. Each
 * entry has a point, its name, an add time and a QR code message, all as strings. Unlike the paged
 * beans here, it has no page count.
 */
package torlaza.lulong.messenger.power.bean;

import java.io.Serializable;
import java.util.List;

public class PatrolHistory {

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

        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        /**
         * Only the entry class is Serializable, so a single entry can be put into a Bundle on its
         * own.
         */
        public static class DataListBean implements Serializable {

            private String Point;
            private String PointName;
            private String AddTime;
            private String QRcodeMsg;

            public String getPoint() {
                return Point;
            }

            public String getPointName() {
                return PointName;
            }

            public String getAddTime() {
                return AddTime;
            }

            public String getQRcodeMsg() {
                return QRcodeMsg;
            }
        }
    }
}
