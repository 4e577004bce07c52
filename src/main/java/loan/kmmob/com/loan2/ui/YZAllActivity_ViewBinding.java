/*
 * Binds YZAllActivity's top bar, verification list and commit button, and routes commit taps
 * through a debouncing listener to the activity's onClick(View). The button is also kept in
 * viewBtCommit, so unbind() can remove that listener after nulling the three fields. Like the
 * other bindings, unbind() works once and then throws.
 */
package loan.kmmob.com.loan2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralavo.altsdk.widget.TopBar;

import loan.kmmob.com.loan2.R;

/**
 * Binds the views of YZAllActivity; the commit button calls onClick.
 */
public class YZAllActivity_ViewBinding<T extends YZAllActivity> implements Unbinder {
  protected T target;

  private View viewBtCommit;

  @UiThread
  public YZAllActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
    target.lsYz = Utils.findRequiredViewAsType(source, R.id.ls_yz, "field 'lsYz'", ListView.class);
    // The commit button is both a field and a click source, so one lookup serves both: castView
    // checks that it is a Button, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onClick'");
    target.btCommit = Utils.castView(view, R.id.bt_commit, "field 'btCommit'", Button.class);
    viewBtCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb = null;
    target.lsYz = null;
    target.btCommit = null;

    // The listener is removed before the reference is dropped, so the button can no longer call
    // into the finished activity.
    viewBtCommit.setOnClickListener(null);
    viewBtCommit = null;

    this.target = null;
  }
}
