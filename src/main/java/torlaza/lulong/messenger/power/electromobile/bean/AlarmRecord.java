/*
 * Holds an alarm history response: a code and a message around a total count and a list of
 * records. Each record has a warning text, a receiving time, and a latitude and longitude.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

import java.util.List;
import java.util.Objects;

public class AlarmRecord {

    private int Code;
    private String Msg;
    private DataBean Data;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBean getData() {
        return Data;
    }

    public static class DataBean {

        private int TotalCount;
        private List<DataListBean> DataList;

        public int getTotalCount() {
            return TotalCount;
        }

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {

            private String WarningMsg;
            private String ReceivingTime;
            private double Latitude;
            private double Longitude;

            public String getWarningMsg() {
                return WarningMsg;
            }

            public String getReceivingTime() {
                return ReceivingTime;
            }

            public double getLatitude() {
                return Latitude;
            }

            public double getLongitude() {
                return Longitude;
            }

            /**
             * Two records are equal when all four fields match. The strings compare through
             * Objects.equals, so two nulls count as equal. The coordinates compare with ==, so a
             * record with a NaN coordinate is not equal even to itself.
             */
            @Override
            public boolean equals(Object o) {
                if (!(o instanceof DataListBean)) return false;
                DataListBean b = (DataListBean) o;
                return Objects.equals(WarningMsg, b.WarningMsg) && Objects.equals(ReceivingTime, b.ReceivingTime)
                        && Latitude == b.Latitude && Longitude == b.Longitude;
            }

            /**
             * Built from the same four fields that equals compares, boxed by Objects.hash.
             */
            @Override
            public int hashCode() {
                return Objects.hash(WarningMsg, ReceivingTime, Latitude, Longitude);
            }
        }
    }
}
