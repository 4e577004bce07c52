/*
 * Connects ProgressActivity's @BindView fields to the views under a given root. The constructor
 * looks up each id in source and assigns the view to the target, and unbind clears those fields
 * and the target reference. The required lookups fail when an id is absent or has another type, so
 * the layout must contain all fourteen views.
 */
package loan.kmmob.com.loan2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralavo.altsdk.widget.TopBar;

import loan.kmmob.com.loan2.R;

public class ProgressActivity_ViewBinding<T extends ProgressActivity> implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as cleared.
   */
  protected T target;

  /**
   * Marked for the UI thread because it reads the view hierarchy and writes view fields on the
   * activity.
   */
  @UiThread
  public ProgressActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is independent, so the order of these assignments does not matter.
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
    target.imgProgressInfo = Utils.findRequiredViewAsType(source, R.id.img_progress_info, "field 'imgProgressInfo'", ImageView.class);
    target.tvProgressInfo = Utils.findRequiredViewAsType(source, R.id.tv_progress_info, "field 'tvProgressInfo'", TextView.class);
    target.imgProgressContact = Utils.findRequiredViewAsType(source, R.id.img_progress_contact, "field 'imgProgressContact'", ImageView.class);
    target.tvProgressContact = Utils.findRequiredViewAsType(source, R.id.tv_progress_contact, "field 'tvProgressContact'", TextView.class);
    target.imgProgressFace = Utils.findRequiredViewAsType(source, R.id.img_progress_face, "field 'imgProgressFace'", ImageView.class);
    target.tvProgressFace = Utils.findRequiredViewAsType(source, R.id.tv_progress_face, "field 'tvProgressFace'", TextView.class);
    target.imgProgressZmxy = Utils.findRequiredViewAsType(source, R.id.img_progress_zmxy, "field 'imgProgressZmxy'", ImageView.class);
    target.tvProgressZmxy = Utils.findRequiredViewAsType(source, R.id.tv_progress_zmxy, "field 'tvProgressZmxy'", TextView.class);
    target.imgProgressMobile = Utils.findRequiredViewAsType(source, R.id.img_progress_mobile, "field 'imgProgressMobile'", ImageView.class);
    target.tvProgressMobile = Utils.findRequiredViewAsType(source, R.id.tv_progress_mobile, "field 'tvProgressMobile'", TextView.class);
    target.imgProgressTaobao = Utils.findRequiredViewAsType(source, R.id.img_progress_taobao, "field 'imgProgressTaobao'", ImageView.class);
    target.tvProgressTaobao = Utils.findRequiredViewAsType(source, R.id.tv_progress_taobao, "field 'tvProgressTaobao'", TextView.class);
    target.svProgress = Utils.findRequiredViewAsType(source, R.id.sv_progress, "field 'svProgress'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field stops the activity from holding views after unbinding, and any later
    // use of these fields fails with a null reference.
    target.tb = null;
    target.imgProgressInfo = null;
    target.tvProgressInfo = null;
    target.imgProgressContact = null;
    target.tvProgressContact = null;
    target.imgProgressFace = null;
    target.tvProgressFace = null;
    target.imgProgressZmxy = null;
    target.tvProgressZmxy = null;
    target.imgProgressMobile = null;
    target.tvProgressMobile = null;
    target.imgProgressTaobao = null;
    target.tvProgressTaobao = null;
    target.svProgress = null;

    // Dropping the reference lets later unbind calls fail fast instead of clearing the fields
    // again.
    this.target = null;
  }
}
