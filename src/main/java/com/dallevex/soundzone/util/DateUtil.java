package com.dallevex.soundzone.util;

import java.util.Calendar;

public class DateUtil {

    public static String getDateKey(){
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        // Month is made 1-based. The parts are joined unpadded, so the key has 6 to 8 digits.
        return "" + year + month + day;
    }
}
