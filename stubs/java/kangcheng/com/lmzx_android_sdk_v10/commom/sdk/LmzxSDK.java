/*
 * Stand-in of the LMZX SDK (an outside verification service with its own screens).
 */
package kangcheng.com.lmzx_android_sdk_v10.commom.sdk;

import android.content.Context;

public interface LmzxSDK {
    void init(Context context, String apiKey, String uid, String callBack);

    void setEnv(Context context, String url);

    void showResult(Context context, boolean show);

    void setAgreeText(Context context, String text);

    void registEvent(Object subscriber);
}
