/*
 * Dialog and screen helpers that build progress dialogs a touch outside cannot close, dismiss
 * them, hide the keyboard, and start a screen with no extras.
 */
package com.bralavo.altsdk.tools;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class Ui {

    /**
     * Accepts a null or already hidden dialog, so it can be called from every finish path.
     */
    public static void dismissPd(Dialog pd) {
        if (pd != null && pd.isShowing())
            pd.dismiss();
    }

    /**
     * A progress dialog that neither a touch outside nor the back key closes.
     */
    public static ProgressDialog getPDnoTouch(Context context) {
        ProgressDialog pd = new ProgressDialog(context);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        return pd;
    }

    /**
     * The returned dialog is not shown yet, so the caller calls show().
     */
    public static ProgressDialog getPDnoTouch(Context context, String message) {
        ProgressDialog pd = getPDnoTouch(context);
        pd.setMessage(message);
        return pd;
    }

    /**
     * Shown at once; the back key closes it, a touch outside does not.
     */
    public static ProgressDialog getPDnoTouchBack(Context context, String message) {
        ProgressDialog pd = getPDnoTouch(context, message);
        // This turns cancel-by-back on again after getPDnoTouch cleared it. Touch-outside stays
        // off because it was set separately.
        pd.setCancelable(true);
        pd.show();
        return pd;
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * No new-task flag is added, so the context should be an Activity.
     */
    public static void startActivityOnly(Context context, Class<?> cls) {
        context.startActivity(new Intent(context, cls));
    }
}
