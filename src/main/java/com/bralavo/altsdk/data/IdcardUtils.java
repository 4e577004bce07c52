package com.bralavo.altsdk.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Rules of the resident ID number.
 */
public class IdcardUtils {
    static final int[] POWER = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    static final String CHECK = "10X98765432";

    /**
     * 18 characters: 17 digits holding a birth date yyyyMMdd that exists and is not in the future,
     * then the ISO 7064 MOD 11-2 check character (0-9 or X); or the old form of 15 digits with a
     * yyMMdd birth date in the 1900s.
     */
    public static boolean validateIDNum(String id) {
        if (id == null)
            return false;
        if (id.length() == 15)
            return id.matches("\\d{15}") && validDate("19" + id.substring(6, 12));
        if (!id.matches("\\d{17}[0-9Xx]") || !validDate(id.substring(6, 14)))
            return false;
        int sum = 0;
        for (int i = 0; i < 17; i++)
            sum += (id.charAt(i) - '0') * POWER[i];
        return Character.toUpperCase(id.charAt(17)) == CHECK.charAt(sum % 11);
    }

    static boolean validDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return yyyyMMdd.compareTo("1900") > 0 && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
