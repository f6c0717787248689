/*
 * Holds one paged response. The outer object carries a status Code, a Msg, a Token and a Data
 * object, and Data in turn carries paging counters plus a list of per-entry records. Nothing here
 * computes or checks values: each getter returns exactly what was last stored, so unset ints read
 * 0, unset booleans false and unset references null.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

import java.util.List;

public class ProxyRegistedRecord {

    /**
     * Null until set, so callers reading the paging counters or the entries must check it first.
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
         * PageIndex, PageSize and TotalCount are stored independently, and nothing ties TotalCount
         * to the size of DataList, so the list may hold a different number of items than
         * TotalCount says.
         */
        private int PageIndex;
        private int PageSize;
        private int TotalCount;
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

        public List<DataListBean> getDataList() {
            // Returns the stored list itself, not a copy, so changes made through it are seen by
            // this object; it is null if never set.
            return DataList;
        }

        public void setDataList(List<DataListBean> DataList) {
            this.DataList = DataList;
        }

        public static class DataListBean {

            private boolean IsBindChip;
            private String DeviceCode;
            private String FilingId;
            private String VehicleCode;
            private String RegisterTime;
            private String OwnerName;

            /**
             * The accessor pair is named isBindChip and setBindChip while the field is IsBindChip,
             * so code that maps by accessor name and code that maps by field name see different
             * names.
             */
            public boolean isBindChip() {
                return IsBindChip;
            }

            public void setBindChip(boolean bindChip) {
                IsBindChip = bindChip;
            }

            public String getDeviceCode() {
                return DeviceCode;
            }

            public void setDeviceCode(String DeviceCode) {
                this.DeviceCode = DeviceCode;
            }

            public String getFilingId() {
                return FilingId;
            }

            public void setFilingId(String FilingId) {
                this.FilingId = FilingId;
            }

            public String getVehicleCode() {
                return VehicleCode;
            }

            public void setVehicleCode(String VehicleCode) {
                this.VehicleCode = VehicleCode;
            }

            public String getRegisterTime() {
                return RegisterTime;
            }

            public void setRegisterTime(String RegisterTime) {
                this.RegisterTime = RegisterTime;
            }

            public String getOwnerName() {
                return OwnerName;
            }

            public void setOwnerName(String OwnerName) {
                this.OwnerName = OwnerName;
            }
        }
    }
}
