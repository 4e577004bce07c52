/*
 * Wires UserFragment's views to its fields and to its click handler, in ButterKnife's binding
 * form. The constructor finds each view by id and stores the ones the fragment keeps. It gives six
 * views a DebouncingOnClickListener that forwards the clicked view to target.onClick, so the
 * fragment must tell them apart by view id. The clickable views are also kept here so unbind() can
 * detach their listeners. unbind() works once: it nulls the fragment's fields, removes the
 * listeners and clears target, and a second call throws IllegalStateException.
 */
package loan.kmmob.com.loan2.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import loan.kmmob.com.loan2.R;

/**
 * Binds the views of UserFragment; the head, account and the QQ, phone, settings and feedback
 * rows call onClick.
 */
public class UserFragment_ViewBinding<T extends UserFragment> implements Unbinder {
  /**
   * The bound fragment. It is set to null at the end of unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * These click views are kept only so unbind can remove their listeners. The QQ, phone, settings
   * and feedback rows have no field in the fragment, so this is the only reference to them here.
   */
  private View viewSdHead;

  private View viewTvAccount;

  private View viewUserQq;

  private View viewUserPhone;

  private View viewUserSetting;

  private View viewUserYijian;

  @UiThread
  public UserFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the description string, when the layout lacks the id, so
    // every id bound here must exist in the fragment's layout.
    view = Utils.findRequiredView(source, R.id.sd_head, "field 'sdHead' and method 'onClick'");
    target.sdHead = Utils.castView(view, R.id.sd_head, "field 'sdHead'", SimpleDraweeView.class);
    viewSdHead = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread has
    // run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onClick'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    viewTvAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are display-only: each is found and cast in one step and gets no listener.
    target.tvEdu = Utils.findRequiredViewAsType(source, R.id.tv_edu, "field 'tvEdu'", TextView.class);
    target.tvDaihuan = Utils.findRequiredViewAsType(source, R.id.tv_daihuan, "field 'tvDaihuan'", TextView.class);
    target.btEdit = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'btEdit'", Button.class);
    target.tvTxEdu = Utils.findRequiredViewAsType(source, R.id.tv_tx_edu, "field 'tvTxEdu'", TextView.class);
    target.tvTxDaihuan = Utils.findRequiredViewAsType(source, R.id.tv_tx_daihuan, "field 'tvTxDaihuan'", TextView.class);
    target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    // This row is looked up only for its click. A missing id still fails the binding even though
    // no field is set.
    view = Utils.findRequiredView(source, R.id.user_qq, "method 'onClick'");
    viewUserQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_phone, "method 'onClick'");
    viewUserPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "method 'onClick'");
    viewUserSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_yijian, "method 'onClick'");
    viewUserYijian = view;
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
    // A second unbind stops here, because target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdHead = null;
    target.tvAccount = null;
    target.tvEdu = null;
    target.tvDaihuan = null;
    target.btEdit = null;
    target.tvTxEdu = null;
    target.tvTxDaihuan = null;
    target.llTip = null;

    // Removing each listener drops its reference to the fragment, so a view held elsewhere no
    // longer keeps the fragment reachable.
    viewSdHead.setOnClickListener(null);
    viewSdHead = null;
    viewTvAccount.setOnClickListener(null);
    viewTvAccount = null;
    viewUserQq.setOnClickListener(null);
    viewUserQq = null;
    viewUserPhone.setOnClickListener(null);
    viewUserPhone = null;
    viewUserSetting.setOnClickListener(null);
    viewUserSetting = null;
    viewUserYijian.setOnClickListener(null);
    viewUserYijian = null;

    this.target = null;
  }
}
