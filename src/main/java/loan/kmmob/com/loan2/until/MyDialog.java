/*
 * Builds AlertDialogs without showing them, so callers must call show(). The first has a single
 * positive button; the second puts cancel on the negative button and ok on the positive one. A
 * button with a null listener still closes the dialog.
 */
package loan.kmmob.com.loan2.until;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class MyDialog {

    public static Dialog createMessageDialog(Context context, String title, String message, String ok, DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(ok, okListener).create();
    }

    public static Dialog createConfirmDialog(Context context, String title, String message, String cancel, String ok,
                                             DialogInterface.OnClickListener cancelListener, DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(cancel, cancelListener).setPositiveButton(ok, okListener).create();
    }
}
