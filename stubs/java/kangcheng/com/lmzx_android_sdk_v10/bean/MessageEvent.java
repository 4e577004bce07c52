/*
 * Stand-in of the LMZX SDK (an outside verification service): the outcome of a check, its code
 * and the token the app hands to its server.
 */
package kangcheng.com.lmzx_android_sdk_v10.bean;

public class MessageEvent {
    String code;
    String token;

    public MessageEvent(String code, String token) {
        this.code = code;
        this.token = token;
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
