package com.bralavo.altsdk.until;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Config {
    public static boolean isDebug = false;
    /**
     * The server's address, a setting: the system property loan.server, else this machine.
     */
    public static final String SERVER = System.getProperty("loan.server", "http://127.0.0.1:8090");
    public static final String BralavoSecret = "YOUR_BRALAVO_SECRET";

    public static String getQiNiu() {
        return SERVER + "/api/qiniu/token";
    }

    /**
     * Lower-case hex md5 of the UTF-8 bytes.
     */
    public static String md5(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
