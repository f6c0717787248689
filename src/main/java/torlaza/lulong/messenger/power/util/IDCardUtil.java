package torlaza.lulong.messenger.power.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland resident ID number: 18 characters (17 digits and a GB 11643 check
 * character, 'X' in either case) or the old 15-digit form, with a real birth date between
 * 1900 and today.
 */
public class IDCardUtil {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * Returns false for null, empty or invalid numbers. An impossible birth date also gives
     * false, so callers show their "wrong ID" message; the throws clause is kept because the
     * callers catch ParseException.
     */
    public static boolean IDCardValidate(String id) throws ParseException {
        if (id == null) {
            return false;
        }
        if (id.matches("\\d{15}")) {
            return isBirthday("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[0-9xX]") || !isBirthday(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == CHECK_CODES.charAt(sum % 11);
    }

    /**
     * yyyyMMdd is a real date from 1900 up to today.
     */
    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        Date date = format.parse(yyyyMMdd, new ParsePosition(0));
        return date != null && Integer.parseInt(yyyyMMdd.substring(0, 4)) >= 1900
                && !date.after(new Date());
    }
}
