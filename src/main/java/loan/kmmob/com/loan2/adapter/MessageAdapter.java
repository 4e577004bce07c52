/*
 * Shows a list of messages: each row gets icon, title, summary, time and a read flag from a
 * Message, and tapping a row asks MessageDao for the message detail and opens a dialog with the
 * title and summary. Rows are built fresh on every getView call, and a ViewHolder is created only
 * to bind the views of that new row.
 */
package loan.kmmob.com.loan2.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.bean.Message;
import loan.kmmob.com.loan2.dao.MessageDao;
import loan.kmmob.com.loan2.until.Config;
import loan.kmmob.com.loan2.until.MyDialog;

/**
 * 消息适配器
 */
public class MessageAdapter extends BaseAdapter {
    List<Message> data;
    LayoutInflater inflater;
    /**
     * Holds the row last bound by getView and is overwritten on every call, so click handlers must
     * not read it.
     */
    Message message;
    Context context;

    public MessageAdapter(List<Message> data, Context context) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public Message getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row; with a null parent the root's
        // layout parameters from the row file are not applied.
        View itemView = inflater.inflate(R.layout.adapter_message, null);
        message = getItem(position);
        ViewHolder viewHolder = new ViewHolder(itemView);
        // The icon address is the CDN prefix followed by the message's icon path.
        viewHolder.sdMessageIcon.setImageURI(Config.CDN + message.getIcon());
        viewHolder.tvMessageTitle.setText(message.getTitle());
        viewHolder.tvMessageTip.setText(message.getSummary());
        viewHolder.tvMessageTime.setText(message.getCreated_at());
        // Only 1 counts as read; any other value, including 0, shows unread.
        if (message.getIs_read() == 1) {
            viewHolder.tvMessageIsRead.setText("(已读)");
        } else {
            viewHolder.tvMessageIsRead.setText("(未读)");
        }
        //监听消息点击
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the item again by position rather than the message field, which points at
                // whichever row was bound last.
                MessageDao.getInstance().getMessageDetail(getItem(position).getID());
                Dialog myDialog = MyDialog.createMessageDialog(context, getItem(position).getTitle(), getItem
                        (position).getSummary(), "知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                myDialog.show();
            }
        });
        return itemView;
    }

    static class ViewHolder {
        @BindView(R.id.sd_message_icon)
        SimpleDraweeView sdMessageIcon;
        @BindView(R.id.tv_message_title)
        TextView tvMessageTitle;
        @BindView(R.id.tv_message_tip)
        TextView tvMessageTip;
        @BindView(R.id.tv_message_time)
        TextView tvMessageTime;
        @BindView(R.id.tv_message_is_read)
        TextView tvMessageIsRead;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
