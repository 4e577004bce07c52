/*
 * Displays a list of Row entries in a RecyclerView, each with a text and an optional drawable, and
 * reports taps to a listener by adapter position. Rows marked as not shown get their own view type
 * backed by an empty ViewStub, so they show nothing and are skipped when binding.
 */
package loan.kmmob.com.loan2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.bean.Row;

public class UserRowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClick {
        public void onClick(int index);
    }

    /**
     * View type for hidden rows; it differs from the default type 0 that the superclass returns
     * for shown rows.
     */
    int UNSHOW_TYPE = 1000;

    Context context;
    List<Row> datas;

    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public UserRowAdapter(Context context, List<Row> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (UNSHOW_TYPE == viewType) {
            // Hidden rows get a bare ViewStub holder with no click listener, so they cannot report
            // taps.
            holder = new RecyclerView.ViewHolder(new ViewStub(context)) {
            };
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.user_row_one, parent, false);
            holder = new MyHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders for hidden rows are not MyHolder and receive no data.
        if (holder instanceof MyHolder) {
            MyHolder viewHolder = (MyHolder) holder;
            Row tmp = datas.get(position);
            viewHolder.tip.setText(tmp.getTip());
            // A pic of -1 means no picture: the image view is hidden instead of loading a
            // resource.
            if (tmp.getPic() == -1) {
                viewHolder.pic.setVisibility(View.GONE);
            } else {
                viewHolder.pic.setVisibility(View.VISIBLE);
                viewHolder.pic.setImageDrawable(context.getResources().getDrawable(tmp.getPic()));
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The type is read when a row is laid out, so after a row's shown flag changes the adapter
        // must be notified for that row to switch holder type.
        return !datas.get(position).isShown() ? UNSHOW_TYPE : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class MyHolder extends ViewHolder {
        public String id;
        public ImageView pic;
        public TextView tip;

        public MyHolder(View view) {
            super(view);
            pic = (ImageView) view.findViewById(R.id.iv_pic);
            tip = (TextView) view.findViewById(R.id.tv_tip);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClick != null) {
                        // Without a listener taps are ignored; getPosition gives the holder's
                        // current position in the adapter.
                        onItemClick.onClick(getPosition());
                    }
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }
}
