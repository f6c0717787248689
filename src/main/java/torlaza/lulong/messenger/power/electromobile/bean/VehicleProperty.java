/*
 * Holds a list of named items inside the code, message and token envelope, each item carrying a
 * name, an item code and a next item code. Each item prints as its name alone.
 */
package torlaza.lulong.messenger.power.electromobile.bean;

import java.util.List;

public class VehicleProperty {

    private int Code;
    private String Msg;
    private String Token;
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

    /**
     * Unlike the other DataBean classes in this package it does not implement Serializable, so
     * writing an item with an ObjectOutputStream throws NotSerializableException.
     */
    public static class DataBean {

        private String ItemName;
        /**
         * Both codes are ints and read 0 when never set.
         */
        private int ItemCode;
        private int NextItemCode;

        public String getItemName() {
            return ItemName;
        }

        public void setItemName(String ItemName) {
            this.ItemName = ItemName;
        }

        public int getItemCode() {
            return ItemCode;
        }

        public void setItemCode(int ItemCode) {
            this.ItemCode = ItemCode;
        }

        public int getNextItemCode() {
            return NextItemCode;
        }

        public void setNextItemCode(int NextItemCode) {
            this.NextItemCode = NextItemCode;
        }

        /**
         * Returns only ItemName, so a text display of an item shows its name, and null when no
         * name was set.
         */
        @Override
        public String toString() {
            return ItemName;
        }
    }
}
