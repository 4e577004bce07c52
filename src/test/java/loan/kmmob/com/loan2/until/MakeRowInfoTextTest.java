/*
 * getStr must give fourteen lines, each with a mobile number masked like 138****1234 and a loan
 * amount in whole hundreds.
 */
package loan.kmmob.com.loan2.until;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MakeRowInfoTextTest {

    @Test
    public void aRoundIsFourteenMaskedLines() {
        String[] lines = MakeRowInfoText.getStr();
        assertEquals(14, lines.length);
        for (String line : lines)
            assertTrue(line, line.matches("恭喜 1[3-9]\\d\\*{4}\\d{4} 成功借款 [1-9]\\d*00 元"));
    }
}
