/*
 * Holds a list of loss reports behind an int code, a message and a token. Each DataBean entry
 * records one report: when and where it happened, who filed it, and its review, handling and
 * result details. Only the entry class implements Serializable; the envelope does not, so entries
 * can be serialized without it. Accessors store and return values unchanged, and Data is shared by
 * reference rather than copied.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Not Serializable, unlike its DataBean, so Java serialization of the whole envelope throws
 * NotSerializableException, while single entries can still be serialized.
 */
public class LossRecord {

    private int Code;
    private String Msg;
    private String Token;
    /**
     * Null until set; an unset list and an empty list differ, so callers must handle both before
     * iterating.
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

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * object's data.
     */
    public List<DataBean> getData() {
        return Data;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes by the caller show up
     * here.
     */
    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * Serializable only as deep as its field values: an Object-typed field holding a
     * non-Serializable value makes writeObject throw NotSerializableException. No serialVersionUID
     * is declared, so the computed one changes when fields change, and bytes written before such a
     * change will not read back.
     */
    public static class DataBean implements Serializable {

        private String AddTime;
        /**
         * DealDateTime and DealUserId are Object, while DealUserName is a String; each is set on
         * its own, so a name may exist with no id or time.
         */
        private Object DealDateTime;
        private Object DealUserId;
        private String DealUserName;
        private String LinkPhone;
        private String LossAddress;
        /**
         * The loss time is a raw String and is never parsed here.
         */
        private String LossDateTime;
        /**
         * Latitude and longitude are Strings, so map or distance math must parse them first, and
         * null or non-numeric values make that parsing throw.
         */
        private String LossLatitude;
        private String LossLongitude;
        /**
         * LossType is an int code and LossTypeName a separate String; nothing keeps them
         * consistent.
         */
        private int LossType;
        private String LossTypeName;
        private String Remarks;
        private int ReportLossId;
        private String ReportName;
        private String ResultRemarks;
        /**
         * ResultType and ResultTypeName are both Object, unlike the String StatusName, so both
         * need a cast before use.
         */
        private Object ResultType;
        private Object ResultTypeName;
        private Object ReviewDateTime;
        private Object ReviewUserId;
        private String ReviewUserName;
        /**
         * Status reads as 0 until set and is independent of StatusName and StatusRemarks.
         */
        private int Status;
        private String StatusName;
        private String StatusRemarks;
        private String UserId;
        private String VehicleCode;
        private int VehicleId;

        public String getStatusName() {
            return StatusName;
        }

        /**
         * The parameter name differs from the field only in case, so the plain assignment reaches
         * the field without this; renaming either one to match would make the assignment write the
         * parameter to itself.
         */
        public void setStatusName(String statusName) {
            StatusName = statusName;
        }

        public String getLossTypeName() {
            return LossTypeName;
        }

        public void setLossTypeName(String lossTypeName) {
            LossTypeName = lossTypeName;
        }

        public String getVehicleCode() {
            return VehicleCode;
        }

        public void setVehicleCode(String vehicleCode) {
            VehicleCode = vehicleCode;
        }

        public Object getResultTypeName() {
            return ResultTypeName;
        }

        public void setResultTypeName(Object resultTypeName) {
            ResultTypeName = resultTypeName;
        }

        public String getReviewUserName() {
            return ReviewUserName;
        }

        public void setReviewUserName(String reviewUserName) {
            ReviewUserName = reviewUserName;
        }

        public String getDealUserName() {
            return DealUserName;
        }

        public void setDealUserName(String dealUserName) {
            DealUserName = dealUserName;
        }

        public int getReportLossId() {
            return ReportLossId;
        }

        public void setReportLossId(int reportLossId) {
            ReportLossId = reportLossId;
        }

        public int getVehicleId() {
            return VehicleId;
        }

        public void setVehicleId(int vehicleId) {
            VehicleId = vehicleId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }

        public int getLossType() {
            return LossType;
        }

        public void setLossType(int lossType) {
            LossType = lossType;
        }

        public String getLossDateTime() {
            return LossDateTime;
        }

        public void setLossDateTime(String lossDateTime) {
            LossDateTime = lossDateTime;
        }

        public String getLossLatitude() {
            return LossLatitude;
        }

        public void setLossLatitude(String lossLatitude) {
            LossLatitude = lossLatitude;
        }

        public String getLossLongitude() {
            return LossLongitude;
        }

        public void setLossLongitude(String lossLongitude) {
            LossLongitude = lossLongitude;
        }

        public String getLossAddress() {
            return LossAddress;
        }

        public void setLossAddress(String lossAddress) {
            LossAddress = lossAddress;
        }

        public String getReportName() {
            return ReportName;
        }

        public void setReportName(String reportName) {
            ReportName = reportName;
        }

        public String getLinkPhone() {
            return LinkPhone;
        }

        public void setLinkPhone(String linkPhone) {
            LinkPhone = linkPhone;
        }

        public String getRemarks() {
            return Remarks;
        }

        public void setRemarks(String remarks) {
            Remarks = remarks;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String addTime) {
            AddTime = addTime;
        }

        public String getStatusRemarks() {
            return StatusRemarks;
        }

        public void setStatusRemarks(String statusRemarks) {
            StatusRemarks = statusRemarks;
        }

        public Object getResultType() {
            return ResultType;
        }

        public void setResultType(Object resultType) {
            ResultType = resultType;
        }

        public String getResultRemarks() {
            return ResultRemarks;
        }

        public void setResultRemarks(String resultRemarks) {
            ResultRemarks = resultRemarks;
        }

        public Object getReviewUserId() {
            return ReviewUserId;
        }

        public void setReviewUserId(Object reviewUserId) {
            ReviewUserId = reviewUserId;
        }

        public Object getReviewDateTime() {
            return ReviewDateTime;
        }

        public void setReviewDateTime(Object reviewDateTime) {
            ReviewDateTime = reviewDateTime;
        }

        public Object getDealUserId() {
            return DealUserId;
        }

        public void setDealUserId(Object dealUserId) {
            DealUserId = dealUserId;
        }

        public Object getDealDateTime() {
            return DealDateTime;
        }

        public void setDealDateTime(Object dealDateTime) {
            DealDateTime = dealDateTime;
        }
    }
}
