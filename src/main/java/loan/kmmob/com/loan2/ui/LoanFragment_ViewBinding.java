/*
 * Binds LoanFragment's banner, scrolling text, text views, buttons and layouts into its fields.
 * Clicks on five views go to one onClick: img_message, bt_f_luntan, and the ll_qq, ll_phone and
 * ll_zixun rows. Those five views are also stored privately so unbind can detach them. unbind
 * nulls the fields, removes the five listeners and clears target, and calling it twice throws.
 */
package loan.kmmob.com.loan2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.ui.widget.AutoVerticalScrollTextView;

/**
 * Binds the views of LoanFragment; the message icon, forum button and the QQ, phone and news
 * entries call onClick.
 */
public class LoanFragment_ViewBinding<T extends LoanFragment> implements Unbinder {
  protected T target;

  /**
   * This and the next four fields match the five click bindings one to one and are used only by
   * unbind.
   */
  private View viewImgMessage;

  private View viewBtFLuntan;

  private View viewLlQq;

  private View viewLlPhone;

  private View viewLlZixun;

  @UiThread
  public LoanFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These views are bound by type only and get no listener.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvRowInfo = Utils.findRequiredViewAsType(source, R.id.tv_row_info, "field 'tvRowInfo'", AutoVerticalScrollTextView.class);
    target.tvEd = Utils.findRequiredViewAsType(source, R.id.tv_ed, "field 'tvEd'", TextView.class);
    target.tvTxEd = Utils.findRequiredViewAsType(source, R.id.tv_tx_ed, "field 'tvTxEd'", TextView.class);
    // findRequiredView throws if the id is missing, and castView throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.img_message, "field 'imgMessage' and method 'onClick'");
    target.imgMessage = Utils.castView(view, R.id.img_message, "field 'imgMessage'", ImageView.class);
    viewImgMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btStart is bound as a field but has no click binding here, unlike btFLuntan below.
    target.btStart = Utils.findRequiredViewAsType(source, R.id.bt_start, "field 'btStart'", Button.class);
    target.fPublish = Utils.findRequiredViewAsType(source, R.id.f_publish, "field 'fPublish'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_f_luntan, "field 'btFLuntan' and method 'onClick'");
    target.btFLuntan = Utils.castView(view, R.id.bt_f_luntan, "field 'btFLuntan'", Button.class);
    viewBtFLuntan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMainInfo = Utils.findRequiredViewAsType(source, R.id.ll_main_info, "field 'llMainInfo'", LinearLayout.class);
    target.mainLl = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'mainLl'", LinearLayout.class);
    // ll_qq, ll_phone and ll_zixun get only a click binding; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
    viewLlQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same onClick, which must branch on the view's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    viewLlPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zixun, "method 'onClick'");
    viewLlZixun = view;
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
    // Throws on a second call, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each view field the constructor set, so the fragment holds no bound views after
    // unbind.
    target.banner = null;
    target.tvRowInfo = null;
    target.tvEd = null;
    target.tvTxEd = null;
    target.imgMessage = null;
    target.btStart = null;
    target.fPublish = null;
    target.btFLuntan = null;
    target.llMainInfo = null;
    target.mainLl = null;

    // The listeners are detached in the same order they were set.
    viewImgMessage.setOnClickListener(null);
    viewImgMessage = null;
    viewBtFLuntan.setOnClickListener(null);
    viewBtFLuntan = null;
    viewLlQq.setOnClickListener(null);
    viewLlQq = null;
    viewLlPhone.setOnClickListener(null);
    viewLlPhone = null;
    viewLlZixun.setOnClickListener(null);
    viewLlZixun = null;

    this.target = null;
  }
}
