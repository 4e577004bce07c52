/*
 * Binds LMZXTaoBaoActivity's start button, reason text, top bar and ptTip into its fields, and
 * routes start-button clicks to its onClick. unbind clears the fields, removes the button's
 * listener and nulls target, so a repeated call throws.
 */
package loan.kmmob.com.loan2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralavo.altsdk.widget.TopBar;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.ui.widget.ProgressTip;

/**
 * Binds the views of LMZXTaoBaoActivity; the start button calls onClick.
 */
public class LMZXTaoBaoActivity_ViewBinding<T extends LMZXTaoBaoActivity> implements Unbinder {
  protected T target;

  /**
   * Stored only so that unbind can reach the start button and remove its listener.
   */
  private View viewBtLmzxTaobaoStart;

  @UiThread
  public LMZXTaoBaoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The lookup throws if bt_lmzx_taobao_start is absent from source, and castView throws if it
    // is not a Button.
    view = Utils.findRequiredView(source, R.id.bt_lmzx_taobao_start, "field 'btLmzxTaobaoStart' and method 'onClick'");
    target.btLmzxTaobaoStart = Utils.castView(view, R.id.bt_lmzx_taobao_start, "field 'btLmzxTaobaoStart'", Button.class);
    viewBtLmzxTaobaoStart = view;
    // A quick double tap is debounced into a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLmzxTaobaoReason = Utils.findRequiredViewAsType(source, R.id.tv_lmzx_taobao_reason, "field 'tvLmzxTaobaoReason'", TextView.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
    target.ptTip = Utils.findRequiredViewAsType(source, R.id.pt_tip, "field 'ptTip'", ProgressTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btLmzxTaobaoStart = null;
    target.tvLmzxTaobaoReason = null;
    target.tb = null;
    target.ptTip = null;

    // Detaching here means the button keeps no listener that refers to the activity after unbind.
    viewBtLmzxTaobaoStart.setOnClickListener(null);
    viewBtLmzxTaobaoStart = null;

    this.target = null;
  }
}
