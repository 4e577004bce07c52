/*
 * Opens a chat in an external messaging app through its URL scheme, with the number as the uin
 * parameter; when no app handles the intent, a toast asks the user to install one.
 */
package com.bralavo.altsdk.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bralavo.altsdk.until.ToastUtil;

public class Qq {

    /**
     * Opens a QQ chat with the given number.
     */
    public void openConnect(Context context, String qq) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + qq)));
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("请先安装QQ");
        }
    }
}
