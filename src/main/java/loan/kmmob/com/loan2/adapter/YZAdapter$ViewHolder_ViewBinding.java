/*
 * Binds the text and button of a verification row to the holder's fields and clears them on
 * unbind, which may be called only once.
 */
package loan.kmmob.com.loan2.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import loan.kmmob.com.loan2.R;

public class YZAdapter$ViewHolder_ViewBinding<T extends YZAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public YZAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if either id is missing from the row layout or belongs to a view of another type.
    target.tvYzInfo = Utils.findRequiredViewAsType(source, R.id.tv_yz_info, "field 'tvYzInfo'", TextView.class);
    target.btYzInfo = Utils.findRequiredViewAsType(source, R.id.bt_yz_info, "field 'btYzInfo'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvYzInfo = null;
    target.btYzInfo = null;

    this.target = null;
  }
}
