/*
 * Lists verification items: each row shows an item's title and a button whose text and background
 * reflect the item's result code, from 0 (no data) to 4 (refused). A new row view is inflated on
 * every call, and the ViewHolder only binds that row's two views.
 */
package loan.kmmob.com.loan2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.bean.YzConfig;

/**
 * 认证适配器
 */
public class YZAdapter extends BaseAdapter {
    /**
     * A null list is treated as empty by getCount.
     */
    private List<YzConfig> data;
    private LayoutInflater inflater;


    //声明所有状态
    /**
     * 无数据
     */
    public static final int NO_DATA = 0;
    /**
     * 审核中
     */
    public static final int UP_SUCCESS = 1;
    /**
     * 认证成功
     */
    public static final int CHECK_SUCCESS = 2;

    /**
     * 认证失败
     */
    public static final int CHECK_FAIL = 3;
    /**
     * 认证拒绝
     */
    public static final int CHECK_REFUSE = 4;

    public YZAdapter(List<YzConfig> data, Context context) {
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public YzConfig getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so each call inflates a fresh row.
        View itemView = inflater.inflate(R.layout.yz_row_one, null);
        // This local hides the data field; from here on data means the single item at this
        // position.
        YzConfig data = getItem(position);

        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.tvYzInfo.setText(data.getTitle());
        // The checks are separate ifs but the codes are distinct, so at most one branch runs; for
        // example a result of 2 shows "已认证" on the main color, while a code outside 0 to 4 leaves
        // the button with the layout's own text and background.
        if (data.getResult() == NO_DATA) {
            viewHolder.btYzInfo.setText("未认证");
            viewHolder.btYzInfo.setBackgroundResource(R.color.my_white);
        }
        if (data.getResult() == UP_SUCCESS) {
            viewHolder.btYzInfo.setText("审核中");
            viewHolder.btYzInfo.setBackgroundResource(R.color.my_white);

        }
        if (data.getResult() == CHECK_SUCCESS) {
            viewHolder.btYzInfo.setText("已认证");
            viewHolder.btYzInfo.setBackgroundResource(R.color.my_main);

        }

        if (data.getResult() == CHECK_FAIL) {
            viewHolder.btYzInfo.setText("认证失败");
            viewHolder.btYzInfo.setBackgroundResource(R.color.my_white);
        }
        if (data.getResult() == CHECK_REFUSE) {
            viewHolder.btYzInfo.setText("资料被拒");
            viewHolder.btYzInfo.setBackgroundResource(R.color.my_white);
        }
        return itemView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_yz_info)
        TextView tvYzInfo;
        @BindView(R.id.bt_yz_info)
        Button btYzInfo;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
