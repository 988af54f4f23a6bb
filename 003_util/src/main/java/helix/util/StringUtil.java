/*
 * Null-tolerant string helpers: blank tests, capitalising, replacing or removing every occurrence
 * of a substring, stripping one occurrence from each end and wrapping with a delimiter; replace
 * and remove build on isNullOrEmpty.
 */
package helix.util;

public class StringUtil {

    public static boolean isEmpty(String aString)
    {
        // A null string yields false here, so only isNullOrEmpty treats null as empty; a string of
        // only spaces or tabs counts as empty because it is trimmed first.
        boolean empty = false;
        if (aString != null) {
            String trimmed = aString.trim();
            empty = trimmed.equals("");
        }

        return empty;
    }

    public static boolean isNullOrEmpty(String aString)
    {
        boolean nullOrEmpty = true;
        if ((aString != null) && (isEmpty(aString) == false)) {
            nullOrEmpty = false;
        }

        return nullOrEmpty;
    }

    /**
     * Init Cap : all chars in lower case instead the first one that is in upper case
     * @param aString the string to init cap.
     * @return the string with the modification.
     */
    public static String initCap(String aString)
    {
        // The string needs at least one character, because charAt(0) throws on an empty string;
        // for example "hELLO" becomes "Hello".
        StringBuffer result = new StringBuffer();
        result.append(Character.toUpperCase(aString.charAt(0)));
        result.append(aString.substring(1).toLowerCase());
        return result.toString();
    }

    public static String replace(String target, String oldValue, String newValue)
    {
        StringBuffer result = new StringBuffer();

        // A null or blank target comes back unchanged, or as "" when it is null; a blank oldValue,
        // even one made only of spaces, replaces nothing.
        if (isNullOrEmpty(target) || isNullOrEmpty(oldValue)) {
            if (target != null) {
                result.append(target);
            }
        }
        else {
            boolean foundSubString = true; // as we know target is not null or
            // empty
            int subStringIndex = 0;
            if (newValue == null) {
                newValue = "";
            }

            int fromIndex = 0;
            // Scans left to right without overlap: replace("a-b-c", "-", "+") finds index 1, then
            // 3, then -1, which fails the fromIndex test and appends the tail "c", giving "a+b+c".
            while (foundSubString && (fromIndex < target.length())) {
                subStringIndex = target.indexOf(oldValue, fromIndex);

                if ((subStringIndex >= fromIndex) && (subStringIndex < target.length())) {
                    result.append(target.substring(fromIndex, subStringIndex));
                    result.append(newValue);
                    // When the match ends the string, fromIndex reaches its length and the loop
                    // stops with nothing left to append.
                    fromIndex = subStringIndex + oldValue.length();
                }
                else {
                    foundSubString = false;
                    result.append(target.substring(fromIndex));
                }

            }
        }

        return result.toString();
    }

    public static String remove(String target, String value)
    {
        return replace(target, value, null);
    }

    public static String trim(String target, String value)
    {
        StringBuffer result = new StringBuffer();

        boolean trimFirstChar = false;
        boolean trimLastChar = false;

        // Only a single occurrence is removed at each end, so trim("--a--", "-") gives "-a-".
        if (target.startsWith(value)) {
            trimFirstChar = true;
        }

        if (target.endsWith(value)) {
            trimLastChar = true;
        }

        // When the leading and trailing occurrences overlap, only the leading one is removed.
        if (trimFirstChar && trimLastChar && target.length() >= 2 * value.length()) {
            result.append(target.substring(value.length(), target.length() - value.length()));
        }
        else if (trimFirstChar) {
            result.append(target.substring(value.length()));
        }
        else if (trimLastChar) {
            result.append(target.substring(0, target.length() - value.length()));
        }
        else {
            result.append(target);
        }

        return result.toString();
    }

    public static String surround(String target, String value)
    {
        StringBuffer result = new StringBuffer();

        result.append(value);
        result.append(target);
        result.append(value);

        return result.toString();
    }
}
