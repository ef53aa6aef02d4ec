/*
 * Formats, parses and compares date-time strings, mostly with the "yyyy-MM-dd HH:mm:ss" pattern in
 * DATE_FORMAT, and splits a millisecond span into padded day, hour, minute and second strings. The
 * getTime overloads build a new formatter on each call, while dateToString(Date) uses the shared
 * static formatters. String comparisons parse through strToDate, which returns null for empty or
 * unparseable input. The two refresh checks format the current time, parse it back and subtract
 * the stored time.
 */
package com.priraro.app.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间计算工具类
 */
public class TimeToolUtil {

    /**
     * Pattern shared by getTime, stringToDate, compareToTime and refreshListTimeLogic;
     * updateRoleTimeLogic repeats the same text inline.
     */
    public static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static SimpleDateFormat DATE_FORMAT_TILL_SECOND = new SimpleDateFormat("yyyy年MM月dd日 HH小时mm分钟ss秒");
    /**
     * Used by dateToString(Date) for dates in the current year, so the year is left out of the
     * text.
     */
    public static SimpleDateFormat DATE_FORMAT_TILL_DAY_CURRENT_YEAR = new SimpleDateFormat("MM-dd");
    public static SimpleDateFormat DATE_FORMAT_TILL_DAY_CH = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 判断是否是同一天
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean areSameDay(Date date1, Date date2) {
        // Both dates are read in the default time zone, so two instants count as one day only when
        // year, month and day-of-month all match there.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(date1);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date2);
        return (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH));
    }


    /**
     * 获取当前日期String
     *
     * @return
     */
    public static final String getTime() {
        String date;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
        date = simpleDateFormat.format(new java.util.Date());
        return date;
    }

    /**
     * 获取日期，Date
     *
     * @return
     */
    public static final Date stringToDate(String timeString) {
        // Stays null when parsing fails; the ParseException is only printed, so callers must check
        // for null.
        Date date = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
        try {
            date = simpleDateFormat.parse(timeString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Parses with the given pattern and reformats through dateToString(Date): a date in the
     * current year comes out as "MM-dd", one from another year as "yyyy-MM-dd".
     */
    public static String dateToString(String timeString, String serverPattern) {
        Date date = strToDate(timeString, serverPattern);
        return dateToString(date);
    }

    /*
     * 将时间字符串按指定格式转换为Date
     */
    public static Date strToDate(String timeString, String serverPattern) {
        Date date = null;
        // Null or empty text skips parsing and returns null, as does text the pattern cannot
        // parse.
        if (!TextUtils.isEmpty(timeString)) {
            DateFormat dateFormat = new SimpleDateFormat(serverPattern);
            try {
                date = dateFormat.parse(timeString);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return date;
    }

    /*
     * 日期Date转换为String
     */
    public static String dateToString(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Compared against the year of the device clock, via getYear.
        if (calendar.get(Calendar.YEAR) == getYear()) {
            return DATE_FORMAT_TILL_DAY_CURRENT_YEAR.format(date);
        } else {
            return DATE_FORMAT_TILL_DAY_CH.format(date);
        }
    }


    /**
     * 获取当前年
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /*
        将Date换成时间字符串
     */
    public static final String getTime(Date time) {
        String date;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
        date = simpleDateFormat.format(time);
        return date;

    }

    /*
        将时间戳换成时间
     */
    public static final String getTime(long time) {
        String date;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_FORMAT);
        date = simpleDateFormat.format(new Date(time));
        return date;

    }

    /**
     * 比较时间的差值
     * IN
     * mTimeInMillis：要比较的时间
     * sTimeInMillis：被比较的时间
     * OUT
     * 返回差值
     */
    public static long compareToTime(String mTimeInMillis, String sTimeInMillis) {
        // One Calendar is reused for both strings, and only the millisecond value from each is
        // kept. The result is positive when sTimeInMillis is later, e.g. one hour later gives
        // 3600000.
        Calendar calendar = Calendar.getInstance();

        calendar.setTime(strToDate(mTimeInMillis, DATE_FORMAT));
        long mMillis = calendar.getTimeInMillis();

        calendar.setTime(strToDate(sTimeInMillis, DATE_FORMAT));
        long sMillis = calendar.getTimeInMillis();

        return (sMillis - mMillis);

    }


    /**
     * @param shijian 之前的时间
     * @param hours   刷新间隔小时数
     * @return boolean：为true为超过刷新时间
     */
    public static boolean refreshListTimeLogic(String shijian, double hours) {
        if (shijian != null && !"".equals(shijian)) {
            Calendar c = Calendar.getInstance();
            long nowTimeInMillis = 0;  // 现在时间毫秒数
            long oldTimeInMillis = 0; // 之前毫秒数
            c.setTimeInMillis(nowTimeInMillis);
            // The current time is formatted to whole seconds and parsed back, so its milliseconds
            // are dropped before subtraction.
            c.setTime(TimeToolUtil.strToDate(TimeToolUtil.getTime(), TimeToolUtil.DATE_FORMAT));
            nowTimeInMillis = c.getTimeInMillis();
            c.setTimeInMillis(oldTimeInMillis);
            c.setTime(TimeToolUtil.strToDate(shijian, TimeToolUtil.DATE_FORMAT));
            oldTimeInMillis = c.getTimeInMillis();
            // Hours as a fraction: 90 minutes apart gives 1.5, so hours of 1.0 returns true and
            // 1.5 returns false.
            double timeLong = (nowTimeInMillis - oldTimeInMillis) / (1000.0 * 60 * 60);
            return timeLong > hours; // 超出指定小时数
        } else {
            // A null or empty previous time always counts as expired.
            return true;
        }
    }


    /**
     * 更换角色过期时间的逻辑
     *
     * @param oldTime 之前的时间
     * @return boolean：超过一周为true
     */
    public static boolean updateRoleTimeLogic(String oldTime) {
        if (oldTime != null && !"".equals(oldTime)) {
            Calendar c = Calendar.getInstance();
            long nowTime = 0;// 现在时间毫秒数
            long oldTimeLong = 0;// 之前时间
            c.setTimeInMillis(nowTime);
            c.setTime(TimeToolUtil.strToDate(TimeToolUtil.getTime(), "yyyy-MM-dd HH:mm:ss"));
            nowTime = c.getTimeInMillis();
            c.setTimeInMillis(oldTimeLong);
            c.setTime(TimeToolUtil.strToDate(oldTime, "yyyy-MM-dd HH:mm:ss"));
            oldTimeLong = c.getTimeInMillis();
            // Whole seconds with a strict check, so exactly 604800 seconds (seven days) still
            // returns false.
            long timeLong = (nowTime - oldTimeLong) / 1000;
            return timeLong > (7 * 24 * 60 * 60); // 超出1周
        } else {// 如果之前是 null 也是要可以让用户点击的
            return true;
        }
    }


    /**
     * 倒计时
     * 输出一个 天时分秒
     *
     * @param time
     * @return
     */
    public static String[] getCountDownTime(long time) {
        // Each part is whole units of what the larger unit leaves over, e.g. 90061000 ms gives
        // {"01","01","01","01"}.
        String[] newTimes = new String[4];

        newTimes[0] = (time / (1000 * 60 * 60 * 24) + ""); //天
        // Only one leading zero is added, so 100 or more days stays three digits.
        newTimes[0] = newTimes[0].length() < 2 ? "0" + newTimes[0] : newTimes[0];

        long remainHour = time % (1000 * 60 * 60 * 24);  //天后剩的时间

        newTimes[1] = (remainHour / (1000 * 60 * 60) + "");//小时
        newTimes[1] = newTimes[1].length() < 2 ? "0" + newTimes[1] : newTimes[1];

        long remainMm = remainHour % (1000 * 60 * 60); //小时后剩的时间

        newTimes[2] = (remainMm / (1000 * 60) + "");  //分钟
        newTimes[2] = newTimes[2].length() < 2 ? "0" + newTimes[2] : newTimes[2];

        long remainSs = remainMm % (1000 * 60);  //分钟后剩的时间

        newTimes[3] = (remainSs / (1000) + ""); //秒
        newTimes[3] = newTimes[3].length() < 2 ? "0" + newTimes[3] : newTimes[3];

        return newTimes;

    }


}
