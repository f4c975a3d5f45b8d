/** Stand-in for AndroidUtilCode's (old, pre-1.7 API) RegexUtils (not served by Maven Central at that API): only the members this app calls. */
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    /**
     * Chinese mainland mobile number: 11 digits, a leading 1, then 3 to 9.
     */
    private static final String REGEX_MOBILE_EXACT = "^1[3-9]\\d{9}$";

    private RegexUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * @return true when the whole input is a Chinese mainland mobile number
     */
    public static boolean isMobileExact(CharSequence input) {
        return isMatch(REGEX_MOBILE_EXACT, input);
    }

    /**
     * @return true when the whole input matches the regex; false for a null or empty input
     */
    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }
}
