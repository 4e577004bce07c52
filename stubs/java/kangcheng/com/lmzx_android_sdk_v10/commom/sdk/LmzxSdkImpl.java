/*
 * Stand-in of the LMZX SDK (an outside verification service with its own screens, which are not
 * rebuilt): start raises a SignEvent to the registered objects' @Subscribe methods, takes the sign
 * that comes back through ObservableManager.doLogic("sign", map), and raises a MessageEvent:
 * code "2" with a token made from that exchange, or code "0" when no sign came back. Events are
 * delivered on the main thread, not to screens that are finishing. Looks, environment and agreement
 * text are ignored.
 */
package kangcheng.com.lmzx_android_sdk_v10.commom.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.test.espresso.core.deps.guava.eventbus.Subscribe;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import kangcheng.com.lmzx_android_sdk_v10.bean.MessageEvent;
import kangcheng.com.lmzx_android_sdk_v10.bean.SignEvent;
import kangcheng.com.lmzx_android_sdk_v10.util.callback.ObservableManager;

public class LmzxSdkImpl implements LmzxSDK {
    static LmzxSdkImpl lmzxSdk;
    String apiKey;
    String uid;
    List<Object> subscribers = new CopyOnWriteArrayList<>();
    Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized LmzxSdkImpl getInstance() {
        if (lmzxSdk == null)
            lmzxSdk = new LmzxSdkImpl();
        return lmzxSdk;
    }

    @Override
    public void init(Context context, String apiKey, String uid, String callBack) {
        this.apiKey = apiKey;
        this.uid = uid;
    }

    @Override
    public void setEnv(Context context, String url) {
    }

    @Override
    public void showResult(Context context, boolean show) {
    }

    @Override
    public void setAgreeText(Context context, String text) {
    }

    @Override
    public void registEvent(Object subscriber) {
        if (!subscribers.contains(subscriber))
            subscribers.add(subscriber);
    }

    public void initOperatorPreNo(Context context, String preNo, boolean editable) {
    }

    public void setButtonStyle(Context context, int color) {
    }

    public void setBannerColor(Context context, int color) {
    }

    /**
     * Starts a check of the given type (2 carrier, 3 Taobao).
     */
    public void start(Context context, final int type, String to, String callBackUrl) {
        final String signStr = apiKey + uid + type + System.currentTimeMillis();
        ObservableManager.getInstance().register("sign", new ObservableManager.Logic() {
            @Override
            public void doLogic(Object data) {
                Object sign = ((Map) data).get("sign");
                if (sign == null || sign.toString().isEmpty())
                    post(new MessageEvent("0", null));
                else
                    post(new MessageEvent("2", "lmzx-" + type + "-" + sign));
            }
        });
        post(new SignEvent(signStr));
    }

    void post(final Object event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (Object subscriber : subscribers) {
                    if (subscriber instanceof Activity && ((Activity) subscriber).isFinishing())
                        continue;
                    for (Method method : subscriber.getClass().getMethods()) {
                        if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1
                                && method.getParameterTypes()[0].isInstance(event)) {
                            try {
                                method.invoke(subscriber, event);
                            } catch (ReflectiveOperationException e) {
                                throw new IllegalStateException(e);
                            }
                        }
                    }
                }
            }
        });
    }
}
