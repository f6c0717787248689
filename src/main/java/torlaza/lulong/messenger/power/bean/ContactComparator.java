package torlaza.lulong.messenger.power.bean;

import java.util.Comparator;
import java.util.Locale;

/**
 * Orders pinyin strings by their letters, A to Z, with strings that do not start with a letter
 * (the "#" group) last.
 */
public class ContactComparator implements Comparator<String> {

    @Override
    public int compare(String o1, String o2) {
        boolean l1 = startsWithLetter(o1);
        boolean l2 = startsWithLetter(o2);
        if (l1 != l2) {
            return l1 ? -1 : 1;
        }
        return o1.toUpperCase(Locale.ENGLISH).compareTo(o2.toUpperCase(Locale.ENGLISH));
    }

    private static boolean startsWithLetter(String s) {
        if (s.isEmpty()) {
            return false;
        }
        char c = Character.toUpperCase(s.charAt(0));
        return c >= 'A' && c <= 'Z';
    }
}
