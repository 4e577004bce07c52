/*
 * Binds ZmxyActivity's top bar, reason text, swipe-refresh layout, web view, next button and step
 * row, and sends next-button taps to the activity's no-argument onClick(). A missing id makes the
 * constructor fail, with the field named in the message. unbind() nulls the six fields, detaches
 * the button's listener and clears target, so a second call throws IllegalStateException.
 */
package loan.kmmob.com.loan2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralavo.altsdk.widget.MyWeb;
import com.bralavo.altsdk.widget.TopBar;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.ui.widget.ProgressTip;

/**
 * Binds the views of ZmxyActivity; the next button calls onClick().
 */
public class ZmxyActivity_ViewBinding<T extends ZmxyActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the next button only so unbind() can detach its listener.
   */
  private View view2131689904;

  @UiThread
  public ZmxyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.srFresh = Utils.findRequiredViewAsType(source, R.id.sr_fresh, "field 'srFresh'", SwipeRefreshLayout.class);
    // The activity's mwWeb field must be declared as MyWeb or one of its supertypes for this
    // assignment to compile.
    target.mwWeb = Utils.findRequiredViewAsType(source, R.id.mw_web, "field 'mwWeb'", MyWeb.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    view2131689904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on here, unlike the bindings that call onClick(View),
        // because this button is the only view with a listener.
        target.onClick();
      }
    });
    target.ptTip = Utils.findRequiredViewAsType(source, R.id.pt_tip, "field 'ptTip'", ProgressTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb = null;
    target.tvReason = null;
    target.srFresh = null;
    target.mwWeb = null;
    target.btNext = null;
    target.ptTip = null;

    view2131689904.setOnClickListener(null);
    view2131689904 = null;

    this.target = null;
  }
}
