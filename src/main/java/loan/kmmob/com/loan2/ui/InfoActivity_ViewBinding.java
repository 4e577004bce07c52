/*
 * Binds InfoActivity's views into its fields, sends clicks on ten views to its single onClick, and
 * fills its colour and study-list fields from resources. Each clickable view is also kept in a
 * private field so that unbind can remove its listener. unbind nulls the view fields, detaches
 * each listener and drops the target, and a second call throws because target is then null. Every
 * lookup requires the view to exist in source, so construction must happen after the layout is in
 * place.
 */
package loan.kmmob.com.loan2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralavo.altsdk.widget.TopBar;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.ui.widget.ProgressTip;

/**
 * Binds the views, colours and degree list of InfoActivity. The five form fields, the four photo
 * slots and the next button call onClick.
 */
public class InfoActivity_ViewBinding<T extends InfoActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null value is how unbind detects a second call.
   */
  protected T target;

  /**
   * Holds the et_name view so unbind can remove its listener. The nine fields after it do the same
   * for et_idnum, tv_study, address_j, et_qq, bt_next, ll_front, ll_behind, ll_hand_front and
   * ll_hand_behind, in that order.
   */
  private View view2131689930;

  private View view2131689931;

  private View view2131689932;

  private View view2131689933;

  private View view2131689934;

  private View view2131689904;

  private View view2131689935;

  private View view2131689937;

  private View view2131689939;

  private View view2131689941;

  @UiThread
  public InfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string names
    // the field and method in that error. castView then checks that the view is an EditText.
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onClick'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    view2131689930 = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been released on the main thread, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten bindings call the same target.onClick, which has to tell them apart by the
        // clicked view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_idnum, "field 'etIdnum' and method 'onClick'");
    target.etIdnum = Utils.castView(view, R.id.et_idnum, "field 'etIdnum'", EditText.class);
    view2131689931 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study, "field 'tvStudy' and method 'onClick'");
    target.tvStudy = Utils.castView(view, R.id.tv_study, "field 'tvStudy'", TextView.class);
    view2131689932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_j, "field 'addressJ' and method 'onClick'");
    target.addressJ = Utils.castView(view, R.id.address_j, "field 'addressJ'", TextView.class);
    view2131689933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_qq, "field 'etQq' and method 'onClick'");
    target.etQq = Utils.castView(view, R.id.et_qq, "field 'etQq'", EditText.class);
    view2131689934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The four image views, the top bar and the root layout are bound by type only, with no
    // listener; clicks near the images come from the ll_ containers bound further down.
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
    target.activityInfo = Utils.findRequiredViewAsType(source, R.id.activity_info, "field 'activityInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClick'");
    target.btNext = Utils.castView(view, R.id.bt_next, "field 'btNext'", Button.class);
    view2131689904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ptTip = Utils.findRequiredViewAsType(source, R.id.pt_tip, "field 'ptTip'", ProgressTip.class);
    // The four containers have no field on the target. The binding keeps them only so it can
    // detach their listeners later.
    view = Utils.findRequiredView(source, R.id.ll_front, "method 'onClick'");
    view2131689935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_behind, "method 'onClick'");
    view2131689937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hand_front, "method 'onClick'");
    view2131689939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hand_behind, "method 'onClick'");
    view2131689941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    // The colours and the array are read through the context of source. normal takes the text_gray
    // colour, select takes myred, and studys takes the text_study_all string array.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.normal = ContextCompat.getColor(context, R.color.text_gray);
    target.select = ContextCompat.getColor(context, R.color.myred);
    target.studys = res.getStringArray(R.array.text_study_all);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException, because target is set to null at the end of
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view fields are nulled; normal, select and studys stay set on the activity.
    target.etName = null;
    target.etIdnum = null;
    target.tvStudy = null;
    target.addressJ = null;
    target.etQq = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.tb = null;
    target.activityInfo = null;
    target.btNext = null;
    target.ptTip = null;

    // Each listener is removed before its reference is dropped, so no bound view keeps a listener
    // that points at the activity.
    view2131689930.setOnClickListener(null);
    view2131689930 = null;
    view2131689931.setOnClickListener(null);
    view2131689931 = null;
    view2131689932.setOnClickListener(null);
    view2131689932 = null;
    view2131689933.setOnClickListener(null);
    view2131689933 = null;
    view2131689934.setOnClickListener(null);
    view2131689934 = null;
    view2131689904.setOnClickListener(null);
    view2131689904 = null;
    view2131689935.setOnClickListener(null);
    view2131689935 = null;
    view2131689937.setOnClickListener(null);
    view2131689937 = null;
    view2131689939.setOnClickListener(null);
    view2131689939 = null;
    view2131689941.setOnClickListener(null);
    view2131689941 = null;

    // From here on the binding counts as cleared.
    this.target = null;
  }
}
