/*
 * Binds the five views of a message row to the holder's fields and clears them again on unbind;
 * the fields are usable only after the constructor runs, and unbind may be called just once.
 */
package loan.kmmob.com.loan2.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;

import loan.kmmob.com.loan2.R;

public class MessageAdapter$ViewHolder_ViewBinding<T extends MessageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view has another type, so
    // the layout and the field types must stay in step.
    target.sdMessageIcon = Utils.findRequiredViewAsType(source, R.id.sd_message_icon, "field 'sdMessageIcon'", SimpleDraweeView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageTip = Utils.findRequiredViewAsType(source, R.id.tv_message_tip, "field 'tvMessageTip'", TextView.class);
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.tvMessageIsRead = Utils.findRequiredViewAsType(source, R.id.tv_message_is_read, "field 'tvMessageIsRead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sdMessageIcon = null;
    target.tvMessageTitle = null;
    target.tvMessageTip = null;
    target.tvMessageTime = null;
    target.tvMessageIsRead = null;

    // Dropping the reference marks this binding as cleared.
    this.target = null;
  }
}
