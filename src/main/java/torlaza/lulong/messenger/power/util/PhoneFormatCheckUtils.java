package torlaza.lulong.messenger.power.util;

public class PhoneFormatCheckUtils {
    /**
     * A mainland mobile number: 11 digits, starting with 13 to 19.
     */
    public static boolean isPhoneLegal(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
