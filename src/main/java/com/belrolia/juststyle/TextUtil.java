/*
 * Small string helpers for splitting a CSS number from its unit and for shortening long text.
 */
package com.belrolia.juststyle;

final public class TextUtil {

    public static Object[] splitNumericPrefix(String value) {
        Object[] splitValue = { null, null };

        // A string shorter than two characters gives {null, null}; otherwise "12px" gives {"12",
        // "px"} and "em" gives {"", "em"}.
        if (value.length() < 2)
            return splitValue;
        int pos = 0;

        while (pos < value.length() && isNumericChar(value.charAt(pos)))
            ++pos;

        splitValue[0] = value.substring(0, pos);
        splitValue[1] = value.substring(pos);

        return splitValue;
    }

    public static boolean isNumericChar(char c) {
        return c == '+' || c == '-' || c == '.' || (c >= '0' && c <= '9');
    }

    public static String abbreviate(String value, int maxLength) {
        // Keeps the first 10 characters, "..." and the last maxLength - 13, so length 30 with
        // maxLength 20 gives 10 + 3 + 7 = 20; when maxLength is 13 or less the value is returned
        // unchanged.
        if (value.length() > maxLength && maxLength > 13)
            return value.substring(0, 10)
                + "..."
                + value.substring(
                    value.length() - maxLength + 13,
                    value.length());
        else
            return value;
    }

}
