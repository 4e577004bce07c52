/*
 * Delivers network outcomes to a caller passed as a plain Object. If that caller implements
 * DoInView, the callback is posted to the main thread; otherwise the outcome is dropped silently.
 * Posting lets the receiver touch its views, because OkHttp callbacks run on a background thread.
 */
package com.bralavo.altsdk.net;

import com.bralavo.altsdk.tools.Tools;

import okhttp3.Call;

/**
 * Hands a request's result to the screen that asked for it, on the main thread, when that screen
 * is a DoInView.
 */
public class BackRest {

    /**
     * This is the four-argument form with a null result.
     */
    public static void doInView(Object context, String mark, int code) {
        doInView(context, mark, code, null);
    }

    public static void doInView(final Object context, final String mark, final int code, final Object result) {
        if (context instanceof DoInView) {
            Tools.postToMain(new Runnable() {
                @Override
                public void run() {
                    ((DoInView) context).netDone(mark, code, result);
                }
            });
        }
    }

    /**
     * The call is null when the server answered with an error status, as the YzDao callers pass
     * it.
     */
    public static void doFail(final Object context, final Call call) {
        if (context instanceof DoInView) {
            Tools.postToMain(new Runnable() {
                @Override
                public void run() {
                    ((DoInView) context).netFail(call);
                }
            });
        }
    }

    public interface DoInView {
        void netDone(String mark, int code, Object result);

        void netFail(Call call);
    }
}
