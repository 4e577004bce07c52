package com.bralavo.altsdk;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

/**
 * Entry of the library: keeps the application context the helpers work with and the shared Gson.
 */
public class AltSdk {
    public static Gson gson = new Gson();
    static AltSdk altSdk;
    Application application;

    public static void initSdk(Application application) {
        getInstance().application = application;
    }

    public static synchronized AltSdk getInstance() {
        if (null == altSdk) {
            altSdk = new AltSdk();
        }
        return altSdk;
    }

    public Context getContext() {
        return application;
    }
}
