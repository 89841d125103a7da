/* Stand-in for the Robotpen smart-pen SDK (cn.robotpen.utils): string helpers. */
package cn.robotpen.utils;

public class StringUtil {
    private StringUtil() {
    }

    /**
     * @return true for null, "" or only whitespace
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
