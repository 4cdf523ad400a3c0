/*
 * Joda-Time helpers that compare calendar days, test ranges and measure the time remaining, using
 * the current clock where needed.
 */
package com.pi.general;

import androidx.annotation.NonNull;

import org.joda.time.DateTime;

/**
 * Class for doing DateTime operations
 */
public class DateTimeUtils {

    @Deprecated
    public static boolean isToday(@NonNull DateTime dateTime) {
        return isSameDay(DateTime.now(), dateTime);
    }

    @Deprecated
    public static boolean isSameDay(
            @NonNull DateTime dateTime1,
            @NonNull DateTime dateTime2) {
        // Year and day-of-year are read in each DateTime's own time zone.
        return dateTime1.getYear() == dateTime2.getYear() &&
                dateTime1.getDayOfYear() == dateTime2.getDayOfYear();
    }

    @Deprecated
    public static boolean isBetween(@NonNull DateTime testDateTime, @NonNull  DateTime startDateTime, @NonNull DateTime endDateTime) {
        // Both bounds are exclusive, so a time equal to start or end is not between them.
        return startDateTime.isBefore(testDateTime) && endDateTime.isAfter(testDateTime);
    }

    @Deprecated
    public static long getMillisRemaining(@NonNull DateTime future) {
        // A time in the past yields 0 rather than a negative count.
        return future.isBeforeNow() ? 0 : (future.getMillis() - DateTime.now().getMillis());
    }
}
