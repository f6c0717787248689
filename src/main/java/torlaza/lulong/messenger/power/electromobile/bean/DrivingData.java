/*
 * Holds driving statistics: total travel days as an int, total travel distance as a string, and a
 * distance block with a list of float values.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

import java.util.List;

public class DrivingData {

    private int Code;
    private String Msg;
    private DataBeanX Data;

    public int getCode() {
        return Code;
    }

    public String getMsg() {
        return Msg;
    }

    public DataBeanX getData() {
        return Data;
    }

    public static class DataBeanX {

        /**
         * Days is an int and reads 0 when unset, while the distance next to it is a string and
         * reads null.
         */
        private int TotleTraveDays;
        private String TotleTraveDistance;
        private DistanceBean Distance;

        public int getTotleTraveDays() {
            return TotleTraveDays;
        }

        public String getTotleTraveDistance() {
            return TotleTraveDistance;
        }

        public DistanceBean getDistance() {
            return Distance;
        }

        public static class DistanceBean {

            private List<DataBean> Data;

            public List<DataBean> getData() {
                return Data;
            }

            /**
             * Each entry holds only a float Num, with no label or date beside it.
             */
            public static class DataBean {

                private float Num;

                public float getNum() {
                    return Num;
                }
            }
        }
    }
}
