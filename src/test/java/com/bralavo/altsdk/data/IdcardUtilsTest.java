/*
 * Checks IdcardUtils.validateIDNum against a table of inputs and expected results. The table
 * covers 18-character numbers with a valid date and check character (X in either case), 15-digit
 * numbers, wrong lengths, impossible or future dates, a letter where a digit belongs, and null.
 * Each assertion is labelled with its input, so a failure names the case.
 */
package com.bralavo.altsdk.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class IdcardUtilsTest {

    @Test
    public void lengthDateAndCheckDigit() {
        Object[][] cases = {{"110101199003076632", true}, {"44030419850615004X", true}, {"44030419850615004x", true},
                {"110101199003076631", false}, {"11010119900307663", false}, {"1101011990030766321", false},
                {"110101199002306637", false}, {"110101209901016637", false}, {"11010119900307663A", false},
                {"110101900307663", true}, {"110101900230663", false}, {"11010190030766A", false}, {null, false}};
        for (Object[] c : cases)
            assertEquals(String.valueOf(c[0]), c[1], IdcardUtils.validateIDNum((String) c[0]));
    }
}
