/*
 * Date helpers built on SimpleDateFormat and Calendar. They validate date strings and convert them
 * between the server pattern yyyy-MM-dd, the app pattern dd.MM.yyyy and display patterns. Others
 * compute yyyy-MM-dd start and end dates of a day, week, month or year shifted from today.
 * Conversions check with isDateValid, parse with dateToMs and format with getDateString. Each call
 * builds its own formatter, so no formatter is shared between threads, and parsing uses the
 * default time zone and locale.
 */
package ru.norrorex.norrorex.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

 public final class DateTimeUtils {

    public static boolean isDateValid(String inDate, String format) {
        if (inDate == null) {
            return false;
        }
        if (format == null) {
            format = "yyyy-MM-dd";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        // Non-lenient parsing rejects out-of-range fields, such as a month of 13, instead of
        // rolling them over.
        dateFormat.setLenient(false);
        // A parse that fails, or stops before the end of the text, makes the date invalid.
        ParsePosition pos = new ParsePosition(0);
        return dateFormat.parse(inDate, pos) != null && pos.getIndex() == inDate.length();
    }

    public static long getCurrentDateTimeMS() {
        Date date = new Date();
        return date.getTime();
    }

    public static long getCurrentDateTimeInSec() {
        // Rounds to the nearest second, so 1499 ms gives 1 and 1500 ms gives 2.
        return Math.round(getCurrentDateTimeMS() / 1000.0);
    }

    public static long dateToMs(String _dateStr, String _format) {
        if (_format == null) _format = "yyyy-MM-dd";
        SimpleDateFormat sdf;
        try {
            sdf = new SimpleDateFormat(_format);
        } catch (Throwable e) {
            // Only the XXX offset pattern falls back, to the Z pattern, and any other pattern the
            // constructor rejects yields 0.
            if (_format.equals("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")) {
                sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            }
            else return 0;
        }
        long _timestamp = 0;
        try {
            // A parse failure leaves 0, the same value as the epoch itself, so the result alone
            // cannot tell an error from a real timestamp.
            _timestamp = sdf.parse(_dateStr).getTime() ;
        } catch (ParseException e) {
        }
        return _timestamp;
    }

    public static String getCurrentDate (String f) {
        if (f == null) {
            f = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(f);
        return sdf.format(new Date());
    }

    public static String getCurrentDateTime () {
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss");
        return sdf.format(new Date());
    }

    public static String fromServerToProfileFormat(String _str) {
        // Each conversion validates against the input pattern first, so bad input gives an empty
        // string rather than a formatted 0 from dateToMs.
        if (!isDateValid(_str, "yyyy-MM-dd")) return "";
        return getDateString("dd MMMM yyyy", dateToMs(_str, "yyyy-MM-dd"));
    }

    public static String fromServerToAppFormat(String _str) {
        if (!isDateValid(_str, "yyyy-MM-dd")) return "";
        return getDateString("dd.MM.yyyy", dateToMs(_str, "yyyy-MM-dd"));
    }

    public static String fromAppToServerFormat(String _str) {
        if (!isDateValid(_str, "dd.MM.yyyy")) return "";
        return getDateString("yyyy-MM-dd", dateToMs(_str, "dd.MM.yyyy"));
    }

    public static String getDateString(String _format, long _timestamp) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(_format);
        return outputFormat.format(new Date(_timestamp));
    }

    public static String getDateString(String _format, long _timestamp, String _timeZone) {
        SimpleDateFormat outputFormat = new SimpleDateFormat(_format);
        // An empty zone keeps the default zone, and TimeZone.getTimeZone turns an unknown ID into
        // GMT.
        if (!StrUtil.empty(_timeZone)) {
            outputFormat.setTimeZone(TimeZone.getTimeZone(_timeZone));
        }
        return outputFormat.format(new Date(_timestamp));
    }

    public static Map<String, String> getDay(Integer _curDatePeriod) {
        // The offset is in days from today and both keys hold the same date, so -1 gives yesterday
        // twice.
        if (_curDatePeriod == null) _curDatePeriod = 0;
        Map<String, String> _map = new HashMap<>();
        Calendar _calendar = Calendar.getInstance();
        _calendar.add(Calendar.DAY_OF_MONTH, _curDatePeriod);
        _map.put("dateFrom", getDateString("yyyy-MM-dd", _calendar.getTimeInMillis()));
        _map.put("dateTo", getDateString("yyyy-MM-dd", _calendar.getTimeInMillis()));
        return _map;
    }

    public static Map<String, String> getWeek(Integer _curDatePeriod) {
        if (_curDatePeriod == null) _curDatePeriod = 0;
        Map<String, String> _map = new HashMap<>();
        Calendar _calendar = Calendar.getInstance();
        // The offset counts whole weeks, so -1 moves back seven days before the Monday-to-Sunday
        // span is taken.
        _calendar.add(Calendar.DAY_OF_MONTH, _curDatePeriod * 7);
        // Monday and Sunday are set within the calendar's current week, which starts on Monday
        // whatever the default locale says, so Sunday is the week's last day.
        _calendar.setFirstDayOfWeek(Calendar.MONDAY);
        _calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        _map.put("dateFrom", getDateString("yyyy-MM-dd", _calendar.getTimeInMillis()));
        _calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        _map.put("dateTo", getDateString("yyyy-MM-dd", _calendar.getTimeInMillis()));
        return _map;
    }

    public static Map<String, String> getMonth(Integer _curDatePeriod) {
        if (_curDatePeriod == null) _curDatePeriod = 0;
        Map<String, String> _map = new HashMap<>();
        Calendar _calendar = Calendar.getInstance();
        _calendar.add(Calendar.MONTH, _curDatePeriod);
        // Day 1 is set after the shift, and adding a month to a 31st clamps to the target month's
        // last day, so the shift never skips a month. getActualMaximum then gives that month's
        // length, from 28 to 31.
        _calendar.set(Calendar.DATE, 1);
        _map.put("dateFrom", getDateString("yyyy-MM-dd", _calendar.getTimeInMillis()));
        _calendar.set(Calendar.DATE, _calendar.getActualMaximum(Calendar.DATE));
        _map.put("dateTo", getDateString("yyyy-MM-dd", _calendar.getTimeInMillis()));
        return _map;
    }

    public static Map<String, String> getYear(Integer _curDatePeriod) {
        if (_curDatePeriod == null) _curDatePeriod = 0;
        Map<String, String> _map = new HashMap<>();
        Calendar _calendar = Calendar.getInstance();
        _calendar.add(Calendar.YEAR, _curDatePeriod);
        // The same approach per year runs from day 1 to day 365 or 366 of the shifted year.
        _calendar.set(Calendar.DAY_OF_YEAR, 1);
        _map.put("dateFrom", getDateString("yyyy-MM-dd", _calendar.getTimeInMillis()));
        _calendar.set(Calendar.DAY_OF_YEAR, _calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
        _map.put("dateTo", getDateString("yyyy-MM-dd", _calendar.getTimeInMillis()));
        return _map;
    }

    public static String getDate(Integer _curDatePeriod) {
        if (_curDatePeriod == null) _curDatePeriod = 0;
        Calendar _calendar = Calendar.getInstance();
        // Shifts by days like getDay but returns only the single date string.
        _calendar.add(Calendar.DAY_OF_YEAR, _curDatePeriod);
        return getDateString("yyyy-MM-dd", _calendar.getTimeInMillis());
    }

    public static int getYearCurrent() {
        Calendar _calendar = Calendar.getInstance();
        return _calendar.get(Calendar.YEAR);
    }

    public static int getMonthCurrent(int _curPeriod) {
        Calendar _calendar = Calendar.getInstance();
        _calendar.add(Calendar.MONTH, _curPeriod);
        // Calendar months are 0-based, hence the + 1, and the shift wraps across years, so January
        // with -1 gives 12.
        return _calendar.get(Calendar.MONTH) + 1;
    }

    public static String getMonthCurrentString() {
        Calendar _calendar = Calendar.getInstance();
        int month = _calendar.get(Calendar.MONTH) + 1;
        // Pads to two digits, so 3 becomes 03.
        if (month < 10) {
            return "0" + month;
        }
        return "" + month;
    }

    public static String monthToString(String _curMonth) {
        // The string must be a decimal integer or Integer.parseInt throws NumberFormatException,
        // and a leading zero as in 03 still gives 3.
        return monthToString(Integer.parseInt(_curMonth));
    }

    public static String monthToString(int _curMonth) {
        // Returns the lower-case Russian name for months 1 to 12, and any other number gives an
        // empty string.
        switch (_curMonth) {
            case 1:
                return "январь";
            case 2:
                return "февраль";
            case 3:
                return "март";
            case 4:
                return "апрель";
            case 5:
                return "май";
            case 6:
                return "июнь";
            case 7:
                return "июль";
            case 8:
                return "август";
            case 9:
                return "сентябрь";
            case 10:
                return "октябрь";
            case 11:
                return "ноябрь";
            case 12:
                return "декабрь";
        }
        return "";
    }

    public static String formatDateTimeServerToLocal(String _date) {
        // A null date or one not matching the server pattern gives an empty string.
        if (!isDateValid(_date, "yyyy-MM-dd HH:mm:ss")) {
            return "";
        }
        /*** время сервера UTC+3: вычитаем 3 часа и добавляем локальное смещение ***/
        long _dateMs = ((DateTimeUtils.dateToMs(_date, "yyyy-MM-dd HH:mm:ss")) - 3 * 60 * 60 * 1000);
        // dateToMs reads the string in the device zone, and subtracting 3 hours then adding that
        // zone's offset yields the instant the server meant. On a UTC+5 device, 12:00:00 parses as
        // 07:00 UTC, minus 3 hours gives 04:00, and plus 5 hours gives 09:00 UTC, which formats as
        // 14:00:00 local time.
        _dateMs += TimeZone.getDefault().getOffset(_dateMs);
        return DateTimeUtils.getDateString("dd.MM.yyyy HH:mm:ss", _dateMs);
    }

    public static String getTimeZone() {
        TimeZone timeZone = TimeZone.getDefault();
        // The short standard-time name and the zone ID are joined with no separator.
        return timeZone.getDisplayName(false, TimeZone.SHORT) + timeZone.getID();
    }

}
