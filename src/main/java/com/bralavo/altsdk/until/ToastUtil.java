package com.bralavo.altsdk.until;

import android.widget.Toast;

import com.bralavo.altsdk.AltSdk;
import com.bralavo.altsdk.tools.Tools;

public class ToastUtil {

    /**
     * Shows a short toast on the main thread, from any thread.
     */
    public static void show(final String message) {
        Tools.postToMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AltSdk.getInstance().getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
