/*
 * Converts between date strings, Date objects and millisecond timestamps, and turns a past time
 * into a coarse relative label. The duration constants, all in milliseconds, set the bucket limits
 * in getRelativeDateTimeString. The Long overload wraps its value in a Date and delegates to the
 * Date overload. Each formatter and Calendar is created per call and uses the default locale and
 * time zone.
 */
package com.quavanor.mobile.fdd.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间转换工具类
 */
public final class DateUtils {

    /**
     * MINUTE_1 is a long, so every product built from it is computed in long arithmetic; MONTH_1
     * is a flat 30 days, 2,592,000,000 ms.
     */
    public static final  long MINUTE_1  = 60 * 1000;
    public static final long MINUTE_3  = 3 * MINUTE_1;
    public static final long MINUTE_5  = 5 * MINUTE_1;
    public static final long MINUTE_30  = 30 * MINUTE_1;
    public static final long HOUR_1  = 60 * MINUTE_1;
    public static final long HOUR_2  = 2 * HOUR_1;
    public static final long HOUR_5  = 5 * HOUR_1;
    public static final long HOUR_12  = 12 * HOUR_1;
    public static final long DAY_1   = 24 * HOUR_1;
    public static final long DAY_2   = 2 * DAY_1;
    public static final long WEEK_1  = 7 * DAY_1;
    public static final long MONTH_1 = 30 * DAY_1;

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string. A string that does not parse, or a null argument,
     * makes the catch print the exception and return null.
     */
    public static Date converToDate(String sqlDateStr) {

        Date date = null;
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            date = formatter.parse(sqlDateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    public static int getDayDiff(long start, long end) {
        long mss = end - start;
        // Division truncates toward zero, so 47 hours gives 1 day and a span of minus 30 hours
        // gives -1.
        int day = (int) (mss / 1000 / 60 / 60 / 24);
        return day;
    }

    public static String getRelativeDateTimeString(Date dateBefore) {
        String result = "未知";
        if (dateBefore == null) {
            return result;
        }
        Date date = new Date();
        // A dateBefore in the future makes diff negative, which falls into the first bucket. Each
        // label names its bucket's lower bound: diff = 4 minutes (240,000 ms) is above MINUTE_3
        // and at most MINUTE_5, so it gives the 3-minute label.
        long diff = date.getTime() - dateBefore.getTime();
        if (diff <= MINUTE_1) {
            result = "刚刚";
        } else if (diff > MINUTE_1 && diff <= MINUTE_3) {
            result = "1分钟前";
        } else if (diff > MINUTE_3 && diff <= MINUTE_5) {
            result = "3分钟前";
        } else if (diff > MINUTE_5 && diff <= MINUTE_30) {
            result = "5分钟前";
        } else if (diff > MINUTE_30 && diff <= HOUR_1) {
            result = "30分钟前";
        } else if (diff > HOUR_1 && diff <= HOUR_2) {
            result = "1小时前";
        } else if (diff > HOUR_2 && diff <= HOUR_5) {
            result = "2小时前";
        } else if (diff > HOUR_5 && diff <= HOUR_12) {
            result = "5小时前";
        } else if (diff > HOUR_12 && diff <= DAY_1) {
            result = "12小时前";
        } else if (diff > DAY_1 && diff <= DAY_2) {
            result = "1天前";
        } else if (diff > DAY_2 && diff <= WEEK_1) {
            result = "2天前";
        } else if (diff > WEEK_1 && diff <= MONTH_1) {
            result = "1周前";
        } else if (diff > MONTH_1) {
            result = "1个月前";
        }
        return result;
    }

    public static String getRelativeDateTimeString(Long millisecond) {
        // A null Long yields an empty string, while the Date overload returns its unknown label
        // for null.
        String result = "";
        if (millisecond == null) {
            return result;
        }
        Date date = new Date(millisecond.longValue());
        result = getRelativeDateTimeString(date);
        return result;
    }

    public static String toString(Date date, String fommat) {
        SimpleDateFormat sdf = new SimpleDateFormat(fommat);
        return sdf.format(date);
    }

    public static int getMonthOfYear(long milliseconds) {
        // Calendar.MONTH is zero-based, so adding 1 gives 1 for January through 12 for December.
        return getCalendar(milliseconds).get(Calendar.MONTH) + 1;
    }

    public static Calendar getCalendar(long milliseconds) {
        // The calendar uses the device's default time zone, so the month and day returned depend
        // on device settings.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return calendar;
    }

    public static int getDayOfMonth(long milliseconds) {
        return getCalendar(milliseconds).get(Calendar.DAY_OF_MONTH);
    }

    public static String dateToStr(Date dateDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM月dd日  HH:mm");
        String dateString = formatter.format(dateDate);
        return dateString;
    }

    public static String dateToShareStr(Date dateDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(dateDate);
        return dateString;
    }

    public static String dateToYMStr(Date dateDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
        String dateString = formatter.format(dateDate);
        return dateString;
    }
}
