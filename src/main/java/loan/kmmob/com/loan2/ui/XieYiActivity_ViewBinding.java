/*
 * Sets XieYiActivity's top bar field from the layout and clears it again in unbind(). The
 * constructor fails if the layout has no view with id tb. unbind() works once: it clears target,
 * so a second call throws IllegalStateException.
 */
package loan.kmmob.com.loan2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralavo.altsdk.widget.TopBar;

import loan.kmmob.com.loan2.R;

/**
 * Binds the top bar of XieYiActivity.
 */
public class XieYiActivity_ViewBinding<T extends XieYiActivity> implements Unbinder {
  protected T target;

  @UiThread
  public XieYiActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb = null;

    this.target = null;
  }
}
