/*
 * Reply of getWeatherNow, which is also the declared reply type of register and registerV2. It
 * holds a code, a message and Data, where Data holds a user id and a WeatherDataBean with today's
 * and tomorrow's values.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

public class Weather {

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

        /**
         * Nested so that the object under the reply's WeatherData key maps onto WeatherDataBean.
         */
        private WeatherDataBean WeatherData;
        private String UserId;

        public String getUserId() {
            return UserId;
        }

        public WeatherDataBean getWeatherData() {
            return WeatherData;
        }

        public static class WeatherDataBean {

            /**
             * All five values stay strings exactly as the reply gives them, and nothing here
             * parses them as numbers.
             */
            private String tem;
            private String wea;
            /**
             * The underscored names are used as they stand, because no setter exists and only the
             * parser fills these fields.
             */
            private String tem_tomorrow;
            private String wea_tomorrow;
            private String wea_img;

            public String getTem() {
                return tem;
            }

            public String getWea() {
                return wea;
            }

            public String getTem_tomorrow() {
                return tem_tomorrow;
            }

            public String getWea_tomorrow() {
                return wea_tomorrow;
            }

            public String getWea_img() {
                return wea_img;
            }
        }
    }
}
