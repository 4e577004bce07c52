/*
 * Checks that SendCode.setSign keeps only non-empty values and signs them as md5(md5(json +
 * secret) + timestamp). The md5 helper below computes the expected value.
 */
package com.bralavo.altsdk.net;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;

import org.junit.Test;

public class SendCodeTest {

    static String md5(String s) throws Exception {
        // %032x puts back the leading zeros that BigInteger drops, giving all 32 hex digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    @Test
    public void dropsEmptyValuesAndSignsTheRest() throws Exception {
        SendCode send = new SendCode();
        HashMap<String, Object> map = new HashMap<>();
        map.put("tel", "13800000000");
        map.put("empty", "");
        map.put("none", null);
        send.setSign(map);
        assertEquals(1, send.data.size());
        // The expected JSON holds only tel, because both the empty string and the null were
        // dropped.
        String json = "{\"tel\":\"13800000000\"}";
        assertEquals(md5(md5(json + "YOUR_BRALAVO_SECRET") + send.timestamp), send.sign);
    }
}
