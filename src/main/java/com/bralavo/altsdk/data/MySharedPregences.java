/*
 * Opens a private preferences file by name from the context that AltSdk.initSdk stored, so that
 * call must already have run.
 */
package com.bralavo.altsdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.bralavo.altsdk.AltSdk;

public class MySharedPregences {

    public static SharedPreferences getSharedPregences(String name) {
        return AltSdk.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
