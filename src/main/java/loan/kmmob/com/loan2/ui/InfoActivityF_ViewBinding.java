/*
 * Binds the InfoActivityF layout into the activity's fields and routes clicks on four views to the
 * target's single onViewClicked method through debounced listeners. The constructor looks up every
 * view by id and fails if any required view is missing or has the wrong type. It also loads three
 * string arrays from resources into the target. unbind() reverses the view work by nulling the
 * view fields and detaching the four listeners, and it may run only once per binding.
 */
package loan.kmmob.com.loan2.ui;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralavo.altsdk.widget.TopBar;

import loan.kmmob.com.loan2.R;

public class InfoActivityF_ViewBinding<T extends InfoActivityF> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept here only so unbind() can detach their listeners; only the
   * constructor assigns them.
   */
  private View view2131689947;

  private View view2131689948;

  private View view2131689949;

  private View view2131689951;

  @UiThread
  public InfoActivityF_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
    target.etFName = Utils.findRequiredViewAsType(source, R.id.et_f_name, "field 'etFName'", EditText.class);
    target.etFTel = Utils.findRequiredViewAsType(source, R.id.et_f_tel, "field 'etFTel'", EditText.class);
    target.etFQuAddress = Utils.findRequiredViewAsType(source, R.id.et_f_qu_address, "field 'etFQuAddress'", EditText.class);
    // The view is found and cast in two steps because the same View object is both stored in the
    // field and kept for its listener; the description names both field and method so a lookup
    // failure reports both.
    view = Utils.findRequiredView(source, R.id.tv_f_time, "field 'tvFTime' and method 'onViewClicked'");
    target.tvFTime = Utils.castView(view, R.id.tv_f_time, "field 'tvFTime'", TextView.class);
    view2131689947 = view;
    // Each listener comes from ButterKnife's debouncing base class, which drops rapid repeat
    // clicks; all four forward to the same onViewClicked, so the target must tell them apart by
    // the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_f_number, "field 'tvFNumber' and method 'onViewClicked'");
    target.tvFNumber = Utils.castView(view, R.id.tv_f_number, "field 'tvFNumber'", TextView.class);
    view2131689948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_f_goods, "field 'tvFGoods' and method 'onViewClicked'");
    target.tvFGoods = Utils.castView(view, R.id.tv_f_goods, "field 'tvFGoods'", TextView.class);
    view2131689949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFRemark = Utils.findRequiredViewAsType(source, R.id.et_f_remark, "field 'etFRemark'", EditText.class);
    target.scContent = Utils.findRequiredViewAsType(source, R.id.sc_content, "field 'scContent'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.bt_f_next, "field 'btFNext' and method 'onViewClicked'");
    target.btFNext = Utils.castView(view, R.id.bt_f_next, "field 'btFNext'", Button.class);
    view2131689951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.activityInfoF = Utils.findRequiredViewAsType(source, R.id.activity_info_f, "field 'activityInfoF'", LinearLayout.class);

    // The arrays are read once, from the source view's resources, at bind time; unbind() does not
    // clear goods, days or numbers.
    Resources res = source.getResources();
    target.goods = res.getStringArray(R.array.text_f_goods_all);
    target.days=res.getStringArray(R.array.text_f_days_all);
    target.numbers=res.getStringArray(R.array.text_f_number_all);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The null check makes a second unbind() fail instead of calling setOnClickListener on views
    // that were already released.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tb = null;
    target.etFName = null;
    target.etFTel = null;
    target.etFQuAddress = null;
    target.tvFTime = null;
    target.tvFNumber = null;
    target.tvFGoods = null;
    target.etFRemark = null;
    target.scContent = null;
    target.btFNext = null;
    target.activityInfoF = null;

    // Listeners are removed before the references are dropped so the views no longer hold the
    // anonymous listeners, which capture the target.
    view2131689947.setOnClickListener(null);
    view2131689947 = null;
    view2131689948.setOnClickListener(null);
    view2131689948 = null;
    view2131689949.setOnClickListener(null);
    view2131689949 = null;
    view2131689951.setOnClickListener(null);
    view2131689951 = null;

    this.target = null;
  }
}
