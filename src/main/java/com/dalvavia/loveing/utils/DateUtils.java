package com.dalvavia.loveing.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers for the screens. Timestamps are milliseconds, kept as decimal strings in the beans;
 * labels use the "yyyy年MM月dd日" pattern that the date pickers build, and album days use
 * "yyyy-MM-dd".
 */
public class DateUtils {

    private static final String LABEL = "yyyy年MM月dd日";
    private static final String DAY = "yyyy-MM-dd";
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * Millisecond timestamp to a date label, e.g. "1577836800000" to "2020年01月01日".
     */
    public static String stampToDate(String stamp) {
        // A new SimpleDateFormat is made on each call, since a shared instance is not thread-safe.
        // Output follows the device's default time zone. Long.parseLong throws on a null or
        // non-numeric stamp.
        return new SimpleDateFormat(LABEL).format(new Date(Long.parseLong(stamp)));
    }

    /**
     * Millisecond timestamp to date and time, e.g. "2020-01-01 08:30".
     */
    public static String stampToDate1(String stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(stamp)));
    }

    /**
     * A date label like "2020年01月01日" to the millisecond timestamp of that day's start.
     */
    public static long dateToStamp1(String label) throws ParseException {
        // The label is parsed in the default time zone, so the stamp is local midnight.
        return new SimpleDateFormat(LABEL).parse(label).getTime();
    }

    /**
     * Whether a "yyyy-MM-dd" day is today.
     */
    public static boolean IsToday(String day) throws ParseException {
        return isDaysAgo(day, 0);
    }

    /**
     * Whether a "yyyy-MM-dd" day is yesterday.
     */
    public static boolean IsYesterday(String day) throws ParseException {
        return isDaysAgo(day, 1);
    }

    private static boolean isDaysAgo(String day, int daysAgo) throws ParseException {
        Calendar date = Calendar.getInstance();
        date.setTime(new SimpleDateFormat(DAY).parse(day));
        Calendar wanted = Calendar.getInstance();
        // add rolls over month and year ends. On 2021-01-01, one day ago is day 366 of 2020, which
        // the year and day-of-year check matches.
        wanted.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return date.get(Calendar.YEAR) == wanted.get(Calendar.YEAR)
                && date.get(Calendar.DAY_OF_YEAR) == wanted.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The weekday of a millisecond timestamp, e.g. "星期三".
     */
    public static String getWeekDay(long time) {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(time);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus 1 indexes WEEK_DAYS from 0.
        return WEEK_DAYS[date.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * The year of a date label, e.g. "2020年01月05日" gives "2020".
     */
    public String getYear(String label) throws ParseException {
        // Unlike the static helpers above, this and the next two need a DateUtils instance.
        return part(label, "yyyy");
    }

    /**
     * The day of a date label, e.g. "2020年01月05日" gives "05".
     */
    public String getDay(String label) throws ParseException {
        return part(label, "dd");
    }

    /**
     * The month of a date label, e.g. "2020年01月05日" gives "01".
     */
    public String getMonth(String label) throws ParseException {
        return part(label, "MM");
    }

    private String part(String label, String pattern) throws ParseException {
        // The label is parsed back to a date and only the wanted field is formatted, which keeps
        // the zero padding.
        return new SimpleDateFormat(pattern).format(new SimpleDateFormat(LABEL).parse(label));
    }
}
