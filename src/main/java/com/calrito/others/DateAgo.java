/*
 * Turns a timestamp into relative time. It can report whether a full day has passed, how long
 * remains until one day after it, or a phrase such as "5 minutes ago". Each method first treats
 * values below 10^12 as seconds and multiplies them by 1000, then compares them with the current
 * clock. is24HoursAgo and getTimeAgo give false or null for future or non-positive times.
 */
package com.calrito.others;

import android.util.Log;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class DateAgo {
    /**
     * These are ints. The largest product used, 2 * WEEK_MILLIS = 1,209,600,000, is still below
     * Integer.MAX_VALUE, so none of them overflow.
     */
    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;
    private static final int WEEK_MILLIS = 7 * DAY_MILLIS;

    public static boolean is24HoursAgo(long time)
    {
        boolean isDayOrMoreAgo = false;

        // A seconds value such as 1,700,000,000 is below 10^12 and becomes 1,700,000,000,000 ms.
        // Current millisecond values are above the threshold and are left unchanged.
        if (time < 1000000000000L)
        {
            // if timestamp given in seconds, convert to millis
            time *= SECOND_MILLIS;
        }

        long now = System.currentTimeMillis();
        if (time <= now && time > 0)
        {
            final long diff = now - time;
            // Integer division rounds down, so 23h59m gives 0 days and false, while 24h gives 1
            // and true. The minute and hour values are computed but do not affect the result.
            int diffInDays = (int) (diff / DAY_MILLIS);
            long diffInMinutes = diff / MINUTE_MILLIS % 60;
            long diffInHours = diff / HOUR_MILLIS;
            long diffInMinutes2 = TimeUnit.MILLISECONDS.toMinutes(diff);

            Log.e("is24HoursAgo: ", String.valueOf(diffInDays));

            if(diffInDays>=1)
            {
                isDayOrMoreAgo = true;
            }

        }

        return isDayOrMoreAgo;

    }

    public static String getTimeDuration(long time)
    {
        if (time < 1000000000000L)
        {
            // if timestamp given in seconds, convert to millis
            time *= SECOND_MILLIS;
        }

        // one day after the given time
        Calendar dayAfter=Calendar.getInstance();
        dayAfter.setTime(new Date(time));
        // Adding a calendar day keeps the wall-clock time. Across a daylight-saving change the
        // span can therefore be 23 or 25 hours.
        dayAfter.add(Calendar.DAY_OF_YEAR,1);
        long now = System.currentTimeMillis();
        long futureDate = dayAfter.getTimeInMillis();
        // Once that day has passed, now is beyond futureDate and the method returns null.
        if (now <= futureDate && now > 0)
        {
            final long diff = futureDate - now;
            long diffInMinutes = diff / MINUTE_MILLIS % 60;
            long diffInHours = diff / HOUR_MILLIS;
            long diffInMinutes2 = TimeUnit.MILLISECONDS.toMinutes(diff);



            // Example: with 12 minutes left the result is "12 Minutes", with 75 minutes it is "1
            // Hour", and with 130 minutes it is 130/60, so "2 Hours".
            if(diff<2*MINUTE_MILLIS)
                return "1 Minute";
            else if(diff<50*MINUTE_MILLIS)
                return diffInMinutes2+" Minutes";
            else if(diff<90*MINUTE_MILLIS)
                return "1 Hour";
            else
                return diffInHours+" Hours";

        }


        return null;

    }

    public static String getTimeAgo(long time)
    {
        if (time < 1000000000000L)
        {
            // if timestamp given in seconds, convert to millis
            time *= SECOND_MILLIS;
        }

        long now = System.currentTimeMillis();
        if (time > now || time <= 0)
        {
            return null;
        }

        // TODO: localize
        final long diff = now - time;
        // Counts are rounded down. From 50 to 89 minutes the result is "an hour ago", from 24 to
        // 47 hours it is "yesterday", 10 days gives "a week ago", and 20 days gives 20/7, so "2
        // Weeks ago".
        if (diff < MINUTE_MILLIS)
        {
            return "Just now";
        }
        else if (diff < 2 * MINUTE_MILLIS)
        {
            return "a minute ago";
        }
        else if (diff < 50 * MINUTE_MILLIS)
        {
            return diff / MINUTE_MILLIS + " minutes ago";
        }
        else if (diff < 90 * MINUTE_MILLIS)
        {
            return "an hour ago";
        }
        else if (diff < 24 * HOUR_MILLIS)
        {
            return diff / HOUR_MILLIS + " hours ago";
        }
         else if (diff < 48 * HOUR_MILLIS)
        {
            return "yesterday";
        }
        else if (diff < 7 * DAY_MILLIS)
        {
            return diff / DAY_MILLIS + " Days ago";
        } else if (diff < 2 * WEEK_MILLIS) {
            return "a week ago";
        } else {
            return diff / WEEK_MILLIS + " Weeks ago";
        }
    }
}
