/*
 * Shows the user's messages in a list and refreshes it when the server answers. The adapter wraps
 * the list that MessageDao.getMessages() returns, and getMessage(this) then starts the request
 * with this activity as the callback. New data appears only if the DAO fills that same list
 * object, because netDone just calls notifyDataSetChanged. A failed request shows a toast and
 * leaves the list as it was.
 */
package loan.kmmob.com.loan2.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.until.ToastUtil;
import com.bralavo.altsdk.widget.TopBar;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.adapter.MessageAdapter;
import loan.kmmob.com.loan2.dao.MessageDao;
import loan.kmmob.com.loan2.module.BaseActivity;

import okhttp3.Call;

/**
 * The user's messages.
 */
public class MessageActivity extends BaseActivity implements BackRest.DoInView {
    MessageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ((TopBar) findViewById(R.id.tb)).setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                finish();
            }

            @Override
            public void more() {

            }
        });
        // The adapter is created before the request starts, so netDone never finds it null.
        adapter = new MessageAdapter(MessageDao.getInstance().getMessages(), this);
        ((ListView) findViewById(R.id.lv_message)).setAdapter(adapter);
        MessageDao.getInstance().getMessage(this);
    }

    @Override
    public void netDone(String mark, int code, Object result) {
        // Answers with any other mark are ignored.
        if ("getmessage".equals(mark))
            adapter.notifyDataSetChanged();
    }

    @Override
    public void netFail(Call call) {
        ToastUtil.show("网络出错");
    }
}
