/*
 * Holds a list of vehicle entries wrapped in the same code, message and token envelope used by the
 * other beans in this package. Each DataBean carries a filing number as text, a vehicle number and
 * code, a terminal string, four binding flags, a status number with its tip text, and a checked
 * flag. The checked flag is the only value set through a constructor, and toString yields the
 * vehicle code, so anything that renders an entry as text shows that code.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

import java.io.Serializable;
import java.util.List;

public class VehicleInfo {

    private int Code;
    private String Msg;
    private String Token;
    /**
     * Null until setData runs; the setter stores the given list itself, so later changes made to
     * that list are seen through getData.
     */
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {

        /**
         * FilingId is a String here but an int in VehicleFilingInfo.DataBean, so the two must be
         * converted when passed from one to the other.
         */
        private String FilingId;
        private int VehicleId;
        private String VehicleCode;
        private String TerminalId;
        private boolean IsBindChip;
        private boolean IsBindVehicle;
        private boolean IsBindIdentity;
        private boolean IsHaveVehicleCode;
        private int FilingStatus;
        private String FilingStatusTip;
        private boolean checked;

        public String getFilingId() {
            return FilingId;
        }

        public void setFilingId(String filingId) {
            FilingId = filingId;
        }

        public int getFilingStatus() {
            return FilingStatus;
        }

        public void setFilingStatus(int filingStatus) {
            FilingStatus = filingStatus;
        }

        public String getFilingStatusTip() {
            return FilingStatusTip;
        }

        public void setFilingStatusTip(String filingStatusTip) {
            FilingStatusTip = filingStatusTip;
        }

        /**
         * The only constructor, so every instance is created with an explicit checked value; all
         * other fields start at null, 0 or false until their setters run.
         */
        public DataBean(boolean checked) {
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public int getVehicleId() {
            return VehicleId;
        }

        public void setVehicleId(int VehicleId) {
            this.VehicleId = VehicleId;
        }

        public String getVehicleCode() {
            return VehicleCode;
        }

        public void setVehicleCode(String VehicleCode) {
            this.VehicleCode = VehicleCode;
        }

        public String getTerminalId() {
            return TerminalId;
        }

        public void setTerminalId(String TerminalId) {
            this.TerminalId = TerminalId;
        }

        /**
         * Boolean getters and setters drop the Is prefix, so the flag IsBindChip is read through
         * isBindChip and written through setBindChip.
         */
        public boolean isBindChip() {
            return IsBindChip;
        }

        public void setBindChip(boolean bindChip) {
            IsBindChip = bindChip;
        }

        public boolean isBindVehicle() {
            return IsBindVehicle;
        }

        public void setBindVehicle(boolean bindVehicle) {
            IsBindVehicle = bindVehicle;
        }

        public boolean isBindIdentity() {
            return IsBindIdentity;
        }

        public void setBindIdentity(boolean bindIdentity) {
            IsBindIdentity = bindIdentity;
        }

        public boolean isHaveVehicleCode() {
            return IsHaveVehicleCode;
        }

        public void setHaveVehicleCode(boolean haveVehicleCode) {
            IsHaveVehicleCode = haveVehicleCode;
        }

        /**
         * Returns only VehicleCode, and null when it was never set; string concatenation then
         * prints "null".
         */
        @Override
        public String toString() {
            return VehicleCode;
        }
    }
}
