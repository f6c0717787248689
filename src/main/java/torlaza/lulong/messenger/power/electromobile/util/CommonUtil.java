package torlaza.lulong.messenger.power.electromobile.util;

/**
 * Values shared by the e-bike screens.
 */
public class CommonUtil {
    /**
     * Prefs key: "1" when the last e-bike login was an outlet staff account, "0" for an owner.
     */
    public static final String ELECT_LOGIN_TYPE = "elect_login_type";

    public static String Elec_account;
    public static String Elec_phone;
    public static String Elec_nickName;
}
