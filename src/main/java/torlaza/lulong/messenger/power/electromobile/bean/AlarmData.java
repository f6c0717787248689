/*
 * Holds alarm statistics: four int counts by kind (shock, power off, speeding and cross domain)
 * plus a totals block. The totals block has a double total count and a list of float values. The
 * per-kind counts and the list are separate fields, and nothing here checks that they agree.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

import java.util.List;

public class AlarmData {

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

        private int ShockCount;
        private int PowerOffCount;
        private int SpeedingCount;
        private int CrossDomainCount;
        private TotleBean Totle;

        public int getShockCount() {
            return ShockCount;
        }

        public int getPowerOffCount() {
            return PowerOffCount;
        }

        public int getSpeedingCount() {
            return SpeedingCount;
        }

        public int getCrossDomainCount() {
            return CrossDomainCount;
        }

        public TotleBean getTotle() {
            return Totle;
        }

        public static class TotleBean {

            /**
             * This is a double, while the per-kind counts are ints.
             */
            private double TotalCount;
            private List<DataBean> Data;

            public double getTotalCount() {
                return TotalCount;
            }

            public List<DataBean> getData() {
                return Data;
            }

            /**
             * Each entry holds only a float Num, with no label or time beside it.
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
