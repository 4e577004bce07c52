package loan.kmmob.com.loan2.until;

import java.util.Random;

/**
 * Lines of the home ticker: a masked phone number and the amount it borrowed.
 */
public class MakeRowInfoText {
    static Random random = new Random();

    /**
     * One round of 14 new lines.
     */
    public static String[] getStr() {
        String[] str = new String[14];
        for (int i = 0; i < str.length; i++) {
            str[i] = "恭喜 1" + (3 + random.nextInt(7)) + random.nextInt(10) + "****" + String.format("%04d", random.nextInt(10000))
                    + " 成功借款 " + (1 + random.nextInt(50)) * 100 + " 元";
        }
        return str;
    }
}
