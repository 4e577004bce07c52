/*
 * Lists the withdrawal configs that GetMoneyDao already holds as single-choice rows, one row per
 * config in the same order. Because of that, a checked row's position indexes configs directly.
 * Applying sends the chosen config's id and money through applyMoney. On code 0 the user is
 * fetched again with UserDao.fresh, and the result marked fresh closes the screen.
 */
package loan.kmmob.com.loan2.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.until.ToastUtil;
import com.bralavo.altsdk.widget.TopBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.bean.GetMoneyConfigBean;
import loan.kmmob.com.loan2.dao.GetMoneyDao;
import loan.kmmob.com.loan2.dao.UserDao;
import loan.kmmob.com.loan2.module.BaseActivity;

import okhttp3.Call;

/**
 * Withdraw: the offers GetMoneyDao loaded, one to pick and apply for. After an application the
 * user is loaded again, since the status changes, and the screen closes.
 */
public class GetMoneyActivity extends BaseActivity implements BackRest.DoInView {
    ListView lvMoney;
    /**
     * Read once in onCreate. Each row position of lvMoney maps one-to-one onto this list, so the
     * list must not be replaced or reordered while the rows are shown.
     */
    List<GetMoneyConfigBean> configs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money);
        ((TopBar) findViewById(R.id.tb)).setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                finish();
            }

            @Override
            public void more() {

            }
        });
        configs = GetMoneyDao.getInstance().getGetMoneyConfig();
        List<String> items = new ArrayList<>();
        for (GetMoneyConfigBean config : configs) {
            // The money is cast to int only for the label, which drops any fraction: money 500.9
            // with 7 days gives "500 元 / 7 天". The request still sends the uncast money.
            items.add((int) config.getMoney() + " 元 / " + config.getDays() + " 天");
        }
        lvMoney = (ListView) findViewById(R.id.lv_money);
        lvMoney.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, items));
        findViewById(R.id.bt_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = lvMoney.getCheckedItemPosition();
                // getCheckedItemPosition returns INVALID_POSITION when no row is checked; then a
                // prompt is shown and nothing is sent.
                if (position == ListView.INVALID_POSITION) {
                    ToastUtil.show("请选择提现金额");
                    return;
                }
                HashMap<String, Object> info = new HashMap<>();
                info.put("id", configs.get(position).getId());
                info.put("money", configs.get(position).getMoney());
                GetMoneyDao.getInstance().applyMoney(GetMoneyActivity.this, info);
            }
        });
    }

    @Override
    public void netDone(String mark, int code, Object result) {
        if ("applymoney".equals(mark)) {
            if (code == 0) {
                ToastUtil.show("申请成功");
                // fresh reports back to netDone with mark "fresh", and that result closes the
                // screen. A failed application leaves the screen open.
                UserDao.getInstance().fresh(this);
            } else {
                ToastUtil.show("申请失败");
            }
        }
        // Finishes on any result marked fresh, whatever its code.
        if ("fresh".equals(mark))
            finish();
    }

    @Override
    public void netFail(Call call) {
        // Only shows a message, so if the fresh request fails the screen stays open.
        ToastUtil.show("网络出错");
    }
}
