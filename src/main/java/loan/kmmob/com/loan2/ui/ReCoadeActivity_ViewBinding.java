/*
 * Binds ReCoadeActivity's three input fields, top bar and OK button from source, and routes button
 * clicks to target.onClick. unbind clears the fields, removes the click listener and drops the
 * target.
 */
package loan.kmmob.com.loan2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralavo.altsdk.widget.TopBar;

import loan.kmmob.com.loan2.R;

public class ReCoadeActivity_ViewBinding<T extends ReCoadeActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the button so unbind can remove its listener.
   */
  private View view2131689920;

  @UiThread
  public ReCoadeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
    target.etOld = Utils.findRequiredViewAsType(source, R.id.et_old, "field 'etOld'", EditText.class);
    target.etNewcode = Utils.findRequiredViewAsType(source, R.id.et_newcode, "field 'etNewcode'", EditText.class);
    target.etRecode = Utils.findRequiredViewAsType(source, R.id.et_recode, "field 'etRecode'", EditText.class);
    View view;
    // The button is fetched as a plain View so that the same reference can be cast into btOk,
    // stored and given the listener.
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClick'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", Button.class);
    view2131689920 = view;
    // The debouncing listener drops a rapid repeat click, which lowers the chance that a double
    // tap sends two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb = null;
    target.etOld = null;
    target.etNewcode = null;
    target.etRecode = null;
    target.btOk = null;

    // Removing the listener stops a late click from calling onClick on an activity that has been
    // unbound.
    view2131689920.setOnClickListener(null);
    view2131689920 = null;

    this.target = null;
  }
}
