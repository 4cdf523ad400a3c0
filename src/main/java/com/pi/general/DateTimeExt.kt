package com.pi.general

import org.joda.time.DateTime
import org.joda.time.Days

/**
 * Returns true if *this* is the same day as dateTime provided.
 */
fun DateTime.isSameDay(otherDate: DateTime): Boolean {
    // Compares calendar dates in each value's own time zone; the time of day is ignored.
    return (this.toLocalDate() == otherDate.toLocalDate())
}

/**
 * Returns true if *this* is today.
 */
fun DateTime.isToday(): Boolean {
    return this.isSameDay(DateTime.now())
}

/**
 * Returns true if *this* is during the [startDate] until [endDate] timespan.
 */
fun DateTime.isBetween(startDate: DateTime, endDate: DateTime): Boolean {
    // Both ends are exclusive: a time equal to startDate or endDate is not between them.
    return startDate.isBefore(this) && endDate.isAfter(this)
}

/**
 * Returns the amount of days between *this* day and the [endDate].
 */
fun DateTime.getDaysLeftUntil(endDate: DateTime): Int {
    // Counts whole calendar days, so 23:00 to 01:00 the next day gives 1.
    val days = Days.daysBetween(this.toLocalDate(), endDate.toLocalDate())
    return days.days
}

/**
 * Returns the amount of milliseconds between *this* time until present.
 */
fun DateTime.getMillisRemainingUntilPresent(): Long {
    // Past times give 0 instead of a negative value.
    if (this.isBeforeNow) return 0
    return this.millis - (DateTime.now().millis)
}
