/*
 * Collects the backend endpoints and fixed string constants used across the app. Every URL is
 * built when the class loads, by putting HOST in front of a fixed path. HOST comes from the shared
 * SDK's SERVER setting, so changing that one value moves every request, web page and callback URL
 * together.
 */
package loan.kmmob.com.loan2.until;

/**
 * The server's addresses and the app's constants.
 */
public class Config {
    /**
     * The server, a setting: see com.bralavo.altsdk.until.Config.SERVER.
     */
    public static final String HOST = com.bralavo.altsdk.until.Config.SERVER;
    public static final String CDN = HOST + "/cdn/";
    public static final String SP_NAME = "loan2";

    /**
     * Each endpoint is HOST followed by its path; for example, a HOST value h gives h +
     * "/api/system/config". No slash is added, so HOST must not end in one.
     */
    public static final String SYSTEM_CONFIG = HOST + "/api/system/config";
    public static final String NET_ARTICLE = HOST + "/api/article/list";
    public static final String USER_BANNER = HOST + "/api/banner/list";
    public static final String USER_LOGIN = HOST + "/api/user/login";
    public static final String USER_REGIST = HOST + "/api/user/regist";
    public static final String USER_FRESH = HOST + "/api/user/fresh";
    public static final String USER_SMS = HOST + "/api/user/sms";
    public static final String USER_FDCODE = HOST + "/api/user/fdcode";
    public static final String USER_RECODE = HOST + "/api/user/recode";
    public static final String USER_FEEDBACK = HOST + "/api/user/feedback";
    public static final String USER_ABOUT = HOST + "/api/about";
    public static final String USER_ORDER = HOST + "/api/order";
    public static final String USER_ORDER_DETAIL = HOST + "/api/order/detail";
    public static final String USER_MONEY_CONFIG = HOST + "/api/money/config";
    public static final String USER_MONEY_APPLAY = HOST + "/api/money/apply";
    public static final String MessageList = HOST + "/api/message/list";
    public static final String USER_YZ = HOST + "/api/verify/list";
    public static final String USER_UPINFO = HOST + "/api/verify/upinfo";
    public static final String USER_ZMXY = HOST + "/api/verify/zmxy";
    public static final String USER_LMZX_TOKEN = HOST + "/api/verify/lmzx";
    /**
     * Pages: the article's id fills the %s, the message's id is appended.
     */
    public static final String ARTICLE_DETAIL = HOST + "/web/article/%s";
    public static final String MessageDetailWeb = HOST + "/web/message/";

    public static final String LMZX_API_KEY = "YOUR_LMZX_API_KEY";
    public static final String LMZX_API_SECRET = "YOUR_LMZX_API_SECRET";
    /**
     * The callback URL is built from HOST like the API paths.
     */
    public static final String LMZX_CALL_BACK = HOST + "/lmzx/callback";
    /**
     * Name of the object the Zhima page calls back: window.bralavo.callback(1).
     */
    public static final String CALLBACK = "bralavo";

    /**
     * Verification type codes. Each value is spelled exactly like its constant's name, so any
     * string compared against it must match exactly, case included.
     */
    public static final String VERIFY_PERSON = "VERIFY_PERSON";
    public static final String VERIFY_CONTACT = "VERIFY_CONTACT";
    public static final String VERIFY_FACE = "VERIFY_FACE";
    public static final String VERIFY_ZMXY = "VERIFY_ZMXY";
    public static final String VERIFY_MOBILE = "VERIFY_MOBILE";
    public static final String VERIFY_TAOBAO = "VERIFY_TAOBAO";
}
