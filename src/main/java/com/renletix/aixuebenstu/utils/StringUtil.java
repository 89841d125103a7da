/*
 * Static helpers for common string, date and file-path tasks: null-or-empty checks, converting
 * between Date and text with SimpleDateFormat, splitting file paths at the last slash and dot,
 * lenient float parsing, stripping HTML for plain display, formatting durations and naming
 * weekdays. No method keeps state, and each date call builds its own formatter, so any thread may
 * call them. Bad input comes back as "", null or 0 instead of an exception.
 */
package com.renletix.aixuebenstu.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * String checks and the date/text conversions the screens share. Dates are formatted and parsed
 * in the device's time zone.
 */
public class StringUtil {
    private static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";
    private static final String DEFAULT_DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one; Calendar counts Sunday as 1, so Sunday is at
     * index 0.
     */
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * True for null and for "", a string of blanks is not empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Formats as yyyy-MM-dd, e.g. "2024-03-05".
     */
    public static String dateToString(Date date) {
        return dateToString(date, DEFAULT_DATE_PATTERN);
    }

    /**
     * A null date gives "".
     */
    public static String dateToString(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        // A new formatter is made on every call because SimpleDateFormat holds mutable parse state
        // and must not be shared between threads.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss, e.g. "2024-03-05 00:00:00".
     */
    public static Date stringToDate(String str) {
        // Text that has only a date part, such as "2024-03-05", fails at the missing time fields
        // and yields null.
        return stringToDate(str, DEFAULT_DATE_TIME_PATTERN);
    }

    /**
     * Returns null when the text is empty or does not match the pattern.
     */
    public static Date stringToDate(String str, String pattern) {
        if (isEmpty(str)) {
            return null;
        }
        try {
            // parse reads from the start and ignores any text after a match, and the formatter is
            // lenient by default, so "2024-13-01" rolls over into January of the next year.
            return new SimpleDateFormat(pattern).parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * The text after the last dot of the file name, without the dot: "a/b.mp4" gives "mp4".
     * A name without a dot gives "".
     */
    public static String getExtensionName(String filename) {
        if (isEmpty(filename)) {
            return "";
        }
        // Cutting at the last slash first keeps a dot in a folder name, as in "a.b/file", from
        // being read as the extension; with no slash, lastIndexOf gives -1 and the whole string is
        // kept.
        String name = filename.substring(filename.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // A trailing dot, as in "clip.", also gives "".
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1);
    }

    /**
     * The file name without folder and extension: "/v/clip.mp4" gives "clip".
     */
    public static String getFileName(String path) {
        if (isEmpty(path)) {
            return "";
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // The test is dot > 0 and not >= 0, so a name whose only dot is its first character, such
        // as ".nomedia", is returned whole.
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        return name;
    }

    /**
     * Text that is not a number gives 0, so "5" and "5.0" compare equal.
     */
    public static float toFloat(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // Surrounding blanks are dropped first, so " 2.5 " gives 2.5.
            return Float.parseFloat(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Drops every tag and turns the common entities back into characters, so rich text can be
     * shown in a TextView.
     */
    public static String removeHtmlTag(String html) {
        if (isEmpty(html)) {
            return "";
        }
        // Script and style blocks go first, together with their content, because the general tag
        // pass below removes only the tags and would leave the code as visible text; (?s) lets .*?
        // span lines and \1 requires the matching closing tag.
        String text = html.replaceAll("(?is)<(script|style)[^>]*>.*?</\\1>", "");
        // Line breaks are turned into newlines before all other tags are dropped, or the lines
        // would run together.
        text = text.replaceAll("(?i)<br\\s*/?>", "\n");
        text = text.replaceAll("<[^>]*>", "");
        // &amp; is decoded last so that "&amp;lt;" ends as the literal text "&lt;" and not as "<".
        text = text.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
                .replace("&quot;", "\"").replace("&amp;", "&");
        return text.trim();
    }

    /**
     * Remaining time as HH:mm:ss, e.g. 3725000 gives "01:02:05".
     */
    public static String millisecondToStr(long millisecond) {
        // Integer division drops the leftover milliseconds, and hours are not wrapped at 24, so
        // 90000000 gives "25:00:00".
        long totalSeconds = millisecond / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * The weekday as 星期一 … 星期日.
     */
    public static String getWeekOfDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
