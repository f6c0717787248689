/*
 * Nests data, cities and districts as lists. Area itself has no fields, and the district class is
 * empty, so a district carries no values.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

import java.util.List;

public class Area {

    public static class DataBean {

        private List<CityBean> City;

        public List<CityBean> getCity() {
            return City;
        }

        public static class CityBean {

            private List<DistrictBean> District;

            public List<DistrictBean> getDistrict() {
                return District;
            }

            public static class DistrictBean {
            }
        }
    }
}
