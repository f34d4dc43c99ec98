package com.dallevex.soundzone.util;

import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    public static String getDateKey(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        // Month is made 1-based. Month and day are padded to two digits, e.g. 20260111.
        return String.format(Locale.US, "%d%02d%02d", year, month, day);
    }
}
