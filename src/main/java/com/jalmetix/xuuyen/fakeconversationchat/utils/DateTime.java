/*
 * Turns the current time into a full timestamp string and reads such strings back to produce short
 * labels, numeric parts and a recency check; it also yields weekday and month names and converts
 * 24-hour times to 12-hour. The language preference is read once, in the constructor. "vi" selects
 * Vietnamese-style 24-hour patterns in the device locale, and any other value selects English
 * 12-hour patterns. getDateNumber, getTimeOrDate, getTimeOrDateMessageShow and distanceTime expect
 * text in the full pattern for the same language. Except for distanceTime, which returns false
 * instead, they treat text that does not parse as the current time. Each call builds its own
 * Calendar and formatters, so calls share only the context and language fields.
 */
package com.jalmetix.xuuyen.fakeconversationchat.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateTime {
    Context context;
    /**
     * Only equality with "vi" is ever tested, so any other value, including the "en" fallback,
     * selects the English formats.
     */
    String defaultLanguage;

    /**
     * An empty preference becomes "en". A later change to the preference is not seen by an
     * existing instance; a new DateTime must be created to pick it up.
     */
    public DateTime(Context context) {
        this.context = context;

        // Get language
        this.defaultLanguage = PrefManager.getInstance().get(
                "language",
                String.class);

        if (defaultLanguage.isEmpty()) {
            defaultLanguage = "en";
        }
    }

    /**
     * Produces the text the other methods parse. The English pattern has a short weekday, month,
     * day and year followed by a 12-hour time with an AM/PM marker. The vi pattern puts the day
     * before the month and uses a 24-hour time.
     */
    public String getFullTime() {
        Date currentTime;
        SimpleDateFormat dateFormat;

        if (defaultLanguage.equals("vi")) {
            currentTime = Calendar.getInstance().getTime();
            // The vi formats use the device's default locale, so both the weekday and month names
            // and the parsing follow that locale rather than a fixed one.
            dateFormat = new SimpleDateFormat("EEE, d MMM, yyyy 'lúc' HH:mm", Locale.getDefault());
        } else {
            currentTime = Calendar.getInstance(Locale.ENGLISH).getTime();
            dateFormat = new SimpleDateFormat("EEE, MMM d, yyyy 'at' hh:mm aaa", Locale.ENGLISH);
        }

        return dateFormat.format(currentTime);
    }

    /**
     * Returns five numbers in a fixed order: day of month, 0-based month, year, hour from 0 to 23,
     * and minute. Callers read them by index.
     */
    public List<Integer> getDateNumber(String dateOriginal) {
        Calendar calendar;
        SimpleDateFormat dateFormat;

        if (defaultLanguage.equals("vi")) {
            calendar = Calendar.getInstance();
            dateFormat = new SimpleDateFormat("EEE, d MMM, yyyy 'lúc' HH:mm", Locale.getDefault());
        } else {
            calendar = Calendar.getInstance(Locale.ENGLISH);
            dateFormat = new SimpleDateFormat("EEE, MMM d, yyyy 'at' hh:mm aaa", Locale.ENGLISH);
        }

        Date date = null;
        try {
            // On a ParseException date stays null and the calendar keeps the current time, as
            // getTimeOrDate treats text that doesn't parse as now.
            date = dateFormat.parse(dateOriginal);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date != null) calendar.setTime(date);

        List<Integer> integerList = new ArrayList<>();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);   // January = 0 ...
        int year = calendar.get(Calendar.YEAR);
        // HOUR_OF_DAY gives the 0-23 hour even though the English text is in 12-hour form, so
        // "03:15 PM" yields 15.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        integerList.add(day);
        integerList.add(month);
        integerList.add(year);
        integerList.add(hour);
        integerList.add(minute);

        return integerList;
    }

    /**
     * Gives a short label: the time alone for today, the short weekday for the six days before
     * today, and the short date otherwise.
     */
    public String getTimeOrDate(String dateOriginal) {
        Calendar calendar;
        SimpleDateFormat dateFormat;
        SimpleDateFormat dateFormatTime;
        SimpleDateFormat dateFormatFull;

        Date currentTimeFullFormat;
        int dayNow;

        if (defaultLanguage.equals("vi")) {
            calendar = Calendar.getInstance();
            currentTimeFullFormat = Calendar.getInstance().getTime();
            // dayNow holds today's day of the year and is compared with the message's day counted
            // on this year's days.
            dayNow = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            // No locale is passed here, so the vi day, month and time labels follow the device
            // locale.
            dateFormat = new SimpleDateFormat("d MMM");
            dateFormatTime = new SimpleDateFormat("HH:mm");
            dateFormatFull = new SimpleDateFormat("EEE, d MMM, yyyy 'lúc' HH:mm", Locale.getDefault());
        } else {
            calendar = Calendar.getInstance(Locale.ENGLISH);
            currentTimeFullFormat = Calendar.getInstance(Locale.ENGLISH).getTime();
            dayNow = Calendar.getInstance(Locale.ENGLISH).get(Calendar.DAY_OF_YEAR);
            dateFormat = new SimpleDateFormat("MMM d", Locale.ENGLISH);
            dateFormatTime = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
            dateFormatFull = new SimpleDateFormat("EEE, MMM d, yyyy 'at' hh:mm aaa", Locale.ENGLISH);
        }

        Date date = null;
        try {
            // Text that fails to parse becomes the current time below, so it is labelled with
            // today's time.
            date = dateFormatFull.parse(dateOriginal);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null)
            date = currentTimeFullFormat;

        String strDay = dateFormat.format(date);
        // The current year must be read before setTime, which replaces the calendar's fields with
        // the message date.
        int yearNow = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        // strDay and strDayNow use the same pattern, so the comparison is between two strings in
        // one format.
        String strDayNow = dateFormat.format(currentTimeFullFormat);
        String timeChat = dateFormatTime.format(date);
        // The message's day counted on this year's days, so last year's last day is 0 and a day
        // of next year is 366 or more.
        int messageDay = calendar.get(Calendar.DAY_OF_YEAR) - (yearNow - calendar.get(Calendar.YEAR)) * calendar.getActualMaximum(Calendar.DAY_OF_YEAR);

        // Same day and month in another year give another day count, so only today shows the time.
        if (strDay.equals(strDayNow) && messageDay == dayNow)
            return timeChat;
        else {
            // The six days before today give the weekday; later and older dates give the date.
            // Example: now is day 40, message day 34: 41 > 40, so the weekday is shown.
            if (messageDay + 7 > dayNow && messageDay < dayNow) {
                // The vi weekday follows the device locale, while the English one uses
                // Locale.ENGLISH.
                if (defaultLanguage.equals("vi")) {
                    dateFormat = new SimpleDateFormat("EEE");
                    return dateFormat.format(date);
                } else
                    return new SimpleDateFormat("EEE", Locale.ENGLISH).format(date);
            } else
                return strDay;
        }
    }

    /**
     * Applies the same day tests as getTimeOrDate, but every label carries the time. Today gives
     * only the time, the six days before give the weekday with the time, and any other date gives
     * the day and month with the time.
     */
    public String getTimeOrDateMessageShow(String dateOriginal) {
        Calendar calendar;
        SimpleDateFormat dateFormat;
        SimpleDateFormat dateFormatTime;
        SimpleDateFormat dateFormatChat;
        SimpleDateFormat dateFormatDayOfWeek;
        SimpleDateFormat dateFormatFull;

        Date currentTime;
        int dayNow;

        if (defaultLanguage.equals("vi")) {
            calendar = Calendar.getInstance();
            currentTime = Calendar.getInstance().getTime();
            dayNow = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            dateFormat = new SimpleDateFormat("d MMM");
            dateFormatDayOfWeek = new SimpleDateFormat("EEE 'lúc' HH:mm");
            dateFormatChat = new SimpleDateFormat("d MMM 'lúc' HH:mm");
            dateFormatTime = new SimpleDateFormat("HH:mm");
            dateFormatFull = new SimpleDateFormat("EEE, d MMM, yyyy 'lúc' HH:mm", Locale.getDefault());
        } else {
            calendar = Calendar.getInstance(Locale.ENGLISH);
            currentTime = Calendar.getInstance(Locale.ENGLISH).getTime();
            dayNow = Calendar.getInstance(Locale.ENGLISH).get(Calendar.DAY_OF_YEAR);
            dateFormat = new SimpleDateFormat("MMM d", Locale.ENGLISH);
            dateFormatDayOfWeek = new SimpleDateFormat("EEE 'at' hh:mm aaa", Locale.ENGLISH);
            dateFormatChat = new SimpleDateFormat("MMM d 'at' hh:mm aaa", Locale.ENGLISH);
            dateFormatTime = new SimpleDateFormat("hh:mm aaa", Locale.ENGLISH);
            dateFormatFull = new SimpleDateFormat("EEE, MMM d, yyyy 'at' hh:mm aaa", Locale.ENGLISH);
        }

        Date date = null;
        try {
            date = dateFormatFull.parse(dateOriginal);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null)
            date = currentTime;

        String strDay = dateFormat.format(date);
        int yearNow = calendar.get(Calendar.YEAR);
        calendar.setTime(date);
        String strDayNow = dateFormat.format(currentTime);
        String timeChat = dateFormatTime.format(date);
        // getActualMaximum is read after setTime, so it returns the length of the message's own
        // year. Example: today is day 3 and the message is on day 364 of a 365-day previous year,
        // so 364 - 1 * 365 = -1; since -1 + 7 = 6 > 3 and -1 < 3, the weekday label is chosen.
        int messageDay = calendar.get(Calendar.DAY_OF_YEAR) - (yearNow - calendar.get(Calendar.YEAR)) * calendar.getActualMaximum(Calendar.DAY_OF_YEAR);

        if (strDay.equals(strDayNow) && messageDay == dayNow)
            return timeChat;
        else {
            if (messageDay + 7 > dayNow && messageDay < dayNow) {
                return dateFormatDayOfWeek.format(date);
            } else
                return dateFormatChat.format(date);
        }
    }

    /**
     * Returns true only when the text parses, its day of the year and hour equal the current ones,
     * and the current minute minus the message minute is at most 5. Example: a message at 10:02
     * checked at 10:06 gives a gap of 4, so true. A message at 10:58 checked at 11:01 has a
     * different hour, so false. A message minute later than now gives a negative gap, which also
     * passes.
     */
    public boolean distanceTime(String dateOriginal) {
        Calendar calendar;
        SimpleDateFormat dateFormat;

        int dayNow;
        int hourNow;
        int minNow;

        if (defaultLanguage.equals("vi")) {
            calendar = Calendar.getInstance();
            dayNow = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            // hourNow holds the current hour and minNow the current minute, as compared in the check
            // below.
            hourNow = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            minNow = Calendar.getInstance().get(Calendar.MINUTE);
            dateFormat = new SimpleDateFormat("EEE,d MMM, yyyy 'lúc' HH:mm", Locale.getDefault());
        } else {
            calendar = Calendar.getInstance(Locale.ENGLISH);
            dayNow = Calendar.getInstance(Locale.ENGLISH).get(Calendar.DAY_OF_YEAR);
            hourNow = Calendar.getInstance(Locale.ENGLISH).get(Calendar.HOUR_OF_DAY);
            minNow = Calendar.getInstance(Locale.ENGLISH).get(Calendar.MINUTE);
            dateFormat = new SimpleDateFormat("EEE, MMM d, yyyy 'at' hh:mm aaa", Locale.ENGLISH);
        }

        Date date = null;
        try {
            date = dateFormat.parse(dateOriginal);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            // A failed parse leaves date null, so setTime throws and the catch returns false.
            calendar.setTime(date);
        } catch (Exception e) {
            return false;
        }

        int day = calendar.get(Calendar.DAY_OF_YEAR);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return day == dayNow && hour == hourNow && minNow - minute <= 5;
    }

    /**
     * Parses a day-month-year text in the "d-M-u" hyphenated form and returns the short weekday
     * name. Any failure, including a null input or text in another shape, returns "MON".
     */
    public String getWeekDayName(String date) {
        DateTimeFormatter formatter;
        DateTimeFormatter newFormatter;

        if (defaultLanguage.equals("vi")) {
            formatter = DateTimeFormatter.ofPattern("d-M-u", Locale.getDefault());
            newFormatter = DateTimeFormatter.ofPattern("EEE", Locale.getDefault());
        } else {
            // formatter stays null only if ofPattern throws. LocalDate.parse then rejects the null
            // formatter, which lands in the "MON" fallback.
            formatter = null;
            try {
                formatter = DateTimeFormatter.ofPattern("d-M-u", Locale.ENGLISH);
            } catch (Exception ignored) {
            }
            newFormatter = DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH);
        }

        String newDate;
        try {
            LocalDate dateTime = LocalDate.parse(date, formatter);
            newDate = dateTime.format(newFormatter);
        } catch (Exception ignored) {
            newDate = "MON";
        }
        return newDate;
    }

    /**
     * Returns the short month name for a 0-based number, so 1 gives "Feb" in English. The Calendar
     * is lenient, so 12 rolls into January of the next year and returns "Jan".
     */
    public String getMonthName(int number) {
        Calendar cal;
        SimpleDateFormat monthDate;

        if (defaultLanguage.equals("vi")) {
            cal = Calendar.getInstance();
            monthDate = new SimpleDateFormat("MMM", Locale.getDefault());
        } else {
            cal = Calendar.getInstance(Locale.ENGLISH);
            monthDate = new SimpleDateFormat("MMM", Locale.ENGLISH);
        }

        // number is 0-based (0 = January). The day is set to the 1st first, so that a day 31 does
        // not roll a 30-day month into the next month's name.
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.MONTH, number);
        return monthDate.format(cal.getTime());
    }

    // Convert 24h to 12h
    public String convert24To12(String time) {
        DateFormat df24 = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        DateFormat df12 = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
        Date date = null;
        try {
            date = df24.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return df12.format(date);
    }
}
