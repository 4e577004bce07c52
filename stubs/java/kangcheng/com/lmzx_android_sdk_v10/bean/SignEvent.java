/*
 * Stand-in of the LMZX SDK (an outside verification service): asks the app to sign a string.
 */
package kangcheng.com.lmzx_android_sdk_v10.bean;

public class SignEvent {
    String signStr;

    public SignEvent(String signStr) {
        this.signStr = signStr;
    }

    public String getSignStr() {
        return signStr;
    }
}
