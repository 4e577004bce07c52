/*
 * Binds ZiXunFragment's list and refresh views by id on construction and clears them on unbind.
 * unbind also drops the target, so a second call throws IllegalStateException.
 */
package loan.kmmob.com.loan2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import loan.kmmob.com.loan2.R;

public class ZiXunFragment_ViewBinding<T extends ZiXunFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ZiXunFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds each view by id and casts it; the quoted field name is used in
    // the message when a view is missing or of the wrong type.
    target.lvArticle = Utils.findRequiredViewAsType(source, R.id.lv_article, "field 'lvArticle'", RecyclerView.class);
    target.sfFresh = Utils.findRequiredViewAsType(source, R.id.sf_fresh, "field 'sfFresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvArticle = null;
    target.sfFresh = null;

    this.target = null;
  }
}
