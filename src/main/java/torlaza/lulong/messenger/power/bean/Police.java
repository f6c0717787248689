/*
 * Holds a response that lists people by id and real name, under a code and an error message.
 */
package torlaza.lulong.messenger.power.bean;

import java.util.List;

public class Police {

    private String Code;
    private String Errmsg;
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

        private String ID;
        private String RealName;

        public String getID() {
            return ID;
        }

        public String getRealName() {
            return RealName;
        }

        /**
         * Any view that renders items through toString shows the real name here. It shows null if
         * RealName was never set.
         */
        @Override
        public String toString() {
            return RealName;
        }
    }
}
