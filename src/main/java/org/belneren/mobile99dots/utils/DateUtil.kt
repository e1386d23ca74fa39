/*
 * Static helpers that parse date strings with SimpleDateFormat, shift them by fixed hours or by
 * the device zone's offset, and reformat them. Most methods take the text plus a ready-made
 * parser. The offset helpers read Calendar.getInstance().timeZone, so their results depend on the
 * device default zone at call time. parseAdjustedDateTime makes its own three-hour shift and then
 * passes the result to parseToLocalDate. The guarded helpers return null for empty text or a null
 * parser. Unparseable text throws ParseException, except in parseDateWithZone, which catches it.
 */
package org.belneren.mobile99dots.utils

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateUtil {

    companion object {

        /**
         * Uses one SimpleDateFormat for both steps: it parses with currentFormat, then
         * applyPattern switches it to requiredFormat before formatting. For example, "14:30:15"
         * read with "HH:mm:ss" and written with "HH:mm" gives "14:30". It uses the default locale
         * and zone, and a parse failure throws.
         */
        fun formatDate(dateString: String, currentFormat: String, requiredFormat: String): String {
            val dateFormat = SimpleDateFormat(currentFormat)
            val mDate = dateFormat.parse(dateString)
            dateFormat.applyPattern(requiredFormat)
            return dateFormat.format(mDate)
        }

        /**
         * Parses "dd-MM-yyyy HH:mm:ss" and moves the instant back three hours through Calendar. It
         * reformats the result with the same pattern and hands that text to parseToLocalDate,
         * which adds the device offset. On a +02:00 device, a 12:00:00 input ends as an 11:00 wall
         * time (12 − 3 + 2).
         */
        fun parseAdjustedDateTime(strDate: String?): Date? {
            val inputFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
            val inputDate = inputFormat.parse(strDate)

            val calendar = Calendar.getInstance()
            calendar.time = inputDate
            calendar.add(Calendar.HOUR_OF_DAY, -3) // Deduct 3 hours
            val adjustedDate = calendar.time

            val adjustedDateTimeStr = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault()).format(adjustedDate).toString()
            return parseToLocalDate(
                adjustedDateTimeStr,
                SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
            )
        }

        /**
         * Parses "HH:mm" (on the epoch day, in the default zone), subtracts three hours and
         * formats the result back to text. It then re-parses that text, adds the device's current
         * offset in minutes and formats again. With a +05:30 zone, "10:00" becomes 10:00 − 3:00 +
         * 5:30 = "12:30". Only HH:mm is kept, so results wrap past midnight.
         */
        fun convertTimeToLocal(time: String?): String {
            val inputFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            val inputTime = inputFormat.parse(time)
            val calendar = Calendar.getInstance()
            calendar.time = inputTime

            // Deduct 3 hours from the input time
            calendar.add(Calendar.HOUR_OF_DAY, -3)

            // Set the time zone to UTC
            calendar.timeZone = TimeZone.getTimeZone(ZoneId.of("UTC"))

            // Format the result time back to string
            val resultTime = calendar.time
            val outputFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            outputFormat.timeZone = TimeZone.getDefault()

            val utcInputTime = outputFormat.format(resultTime).toString()
            val timeZone = TimeZone.getDefault()
            val currentTimeMillis = System.currentTimeMillis()
            Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis = currentTimeMillis
            val localOffset = timeZone.getOffset(currentTimeMillis)
            val offsetSavings = localOffset / 60000
            val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
            val providedTime = formatter.parse(utcInputTime)
            // Converts the offset to whole minutes: 19800000 ms for +05:30 becomes 330.
            val deviceOffsetMinutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000

            return Calendar.getInstance().apply {
                this.time = providedTime
                add(Calendar.MINUTE, deviceOffsetMinutes)
            }.let { formatter.format(it.time).toString() }
        }

        /**
         * Returns null rather than parsing when the text is null or empty or no parser is given.
         * Otherwise the parser's own pattern, zone and leniency decide the result.
         */
        fun parseDate(date: String?, parseFormat: SimpleDateFormat?): Date? {
            return if (!TextUtils.isEmpty(date) && parseFormat != null) {
                parseFormat.parse(date)
            } else null
        }

        /**
         * Tries each pattern in order, reading the text as UTC, and the first parse that succeeds
         * wins. It converts that instant to the wall time in the named zone and re-labels the wall
         * time as UTC, so the millis shift by the zone's offset. For example, 12:00:00 with a zone
         * at +01:00 becomes a Date at 13:00 UTC. An invalid zone id throws inside the try and
         * falls through like a parse failure.
         */
        fun parseDateWithZone(iSO8601String: String?, timeZone: String?): Date? {
            if (!iSO8601String.isNullOrEmpty()  &&  !timeZone.isNullOrEmpty()) {
                val dateFormats = arrayOf("yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy HH:mm:ss")

                for (format: String in dateFormats) {
                    try {
                        val parseFormat = SimpleDateFormat(format)
                        parseFormat.timeZone = TimeZone.getTimeZone("UTC")
                        val parseDate: Date? = parseFormat.parse(iSO8601String)
                        val targetTimeZone = ZoneId.of(timeZone)
                        val localDate = LocalDateTime.ofInstant(parseDate?.toInstant(), targetTimeZone)
                        val utcDate = localDate.toInstant(ZoneOffset.UTC)
                        return Date.from(utcDate)
                    } catch (e: Exception) {
                        // format not parsable, try the next one
                    }
                }
            }
            // Reached when either argument is null or empty, or when every attempt threw.
            return null
        }

        /**
         * Adds the device zone's offset at the parsed instant to its millis. A time read as UTC
         * therefore becomes a Date whose UTC fields show local wall time: with a +03:00 device,
         * 08:00 becomes 11:00 UTC.
         */
        fun parseToLocalDate(utcDate: String?, parseFormat: SimpleDateFormat?): Date? {
            return if (!TextUtils.isEmpty(utcDate) && parseFormat != null) {
                val date = parseFormat.parse(utcDate)
                val milliseconds = date!!.time
                val tz = Calendar.getInstance().timeZone
                val offset = tz.getOffset(date.time)
                val offsetMilliseconds = milliseconds + offset
                val localDateTime = org.joda.time.LocalDateTime(offsetMilliseconds)
                localDateTime.toDate()
            } else null
        }

        /**
         * Does the inverse of parseToLocalDate: it subtracts the device offset instead of adding
         * it, then returns "yyyy-MM-dd HH:mm:ss" text. With +03:00, a parsed 11:00 becomes 08:00.
         */
        fun formatLocalDateTime(testDate: String?, parseFormat: SimpleDateFormat?): String? {
            return if (!TextUtils.isEmpty(testDate) && parseFormat != null) {
                val date = parseFormat.parse(testDate)
                val milliseconds = date!!.time
                val tz = Calendar.getInstance().timeZone
                val offset = tz.getOffset(date.time)
                val offsetMilliseconds = milliseconds - offset
                val localDateTime = org.joda.time.LocalDateTime(offsetMilliseconds)
                // Joda's LocalDateTime.toString gives ISO text with a literal T and milliseconds,
                // which matches this pattern, so the wall time is read back as a Date before the
                // final reformat.
                val date2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse(localDateTime.toString())
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date2)
            } else null
        }

        /**
         * Adds the device offset as parseToLocalDate does and keeps only the day as dd-MM-yyyy.
         * The result always ends in " 00:00". Near midnight, the offset can move the day forward
         * or back.
         */
        fun formatDateWithMidnight(isoDate: String?, parseFormat: SimpleDateFormat?): String? {
            return if (!TextUtils.isEmpty(isoDate) && parseFormat != null) {
                val date = parseFormat.parse(isoDate)
                val milliseconds = date!!.time
                val tz = Calendar.getInstance().timeZone
                val offset = tz.getOffset(date.time)
                val offsetMilliseconds = milliseconds + offset
                val localDateTime = org.joda.time.LocalDateTime(offsetMilliseconds)
                "${localDateTime.toString("dd-MM-yyyy").split("T")[0]} 00:00"
            } else null
        }
    }
}
