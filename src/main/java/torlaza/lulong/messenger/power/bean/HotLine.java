/*
 * Holds a response made of a code, an error message and a list of name and telephone pairs, each
 * read through a getter.
 */
package torlaza.lulong.messenger.power.bean;

import java.util.List;

public class HotLine {

    private String Code;
    private String Errmsg;
    /**
     * Nothing in the class assigns this list, so it stays null until set from outside.
     */
    private List<DataBean> Data;

    public String getCode() {
        return Code;
    }

    public String getErrmsg() {
        return Errmsg;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public static class DataBean {

        private String Name;
        private String Tel;

        public String getName() {
            return Name;
        }

        public String getTel() {
            return Tel;
        }
    }
}
