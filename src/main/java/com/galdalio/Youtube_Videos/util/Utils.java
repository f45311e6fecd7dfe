package com.galdalio.Youtube_Videos.util;

import android.app.Activity;
import android.content.Context;
import android.text.format.DateUtils;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Helpers for the YouTube screens: the request timeout, the published date and duration texts,
 * and the short message shown when a request fails.
 */
public class Utils {

    /**
     * How long one YouTube request may take, in milliseconds, before Volley gives up.
     */
    public static int ARG_TIMEOUT_MS = 15000;

    /**
     * Turns the API's publishedAt, such as "2019-03-12T10:15:00.000Z" (UTC), into the device's
     * short date, for example "12 Mar 2019". A value that does not parse is returned unchanged.
     */
    public static String formatPublishedDate(Context context, String publishedAt) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = format.parse(publishedAt);
            return DateUtils.formatDateTime(context, date.getTime(),
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
        } catch (ParseException e) {
            return publishedAt;
        }
    }

    /**
     * Turns an ISO 8601 duration into clock time: "PT4M13S" gives "4:13", "PT1H2M3S" gives
     * "1:02:03" and "PT45S" gives "0:45". Days, as in "P1DT2H", count as 24 hours each.
     */
    public static String getTimeFromString(String duration) {
        Matcher m = Pattern.compile("P(?:(\\d+)D)?(?:T(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?)?").matcher(duration);
        if (!m.matches()) {
            return duration;
        }
        int hours = toInt(m.group(1)) * 24 + toInt(m.group(2));
        int minutes = toInt(m.group(3));
        int seconds = toInt(m.group(4));
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    private static int toInt(String part) {
        return part == null ? 0 : Integer.parseInt(part);
    }

    /**
     * Shows the message briefly at the bottom of the screen.
     */
    public static void showSnackBar(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
