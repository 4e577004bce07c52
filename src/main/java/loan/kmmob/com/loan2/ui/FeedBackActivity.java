/*
 * Sends the text typed in the feedback box through OtherDao.sendFeed, with this activity as the
 * callback, so netDone and netFail report the outcome. A successful send closes the screen. Text
 * that is blank after trimming is stopped before any request is made.
 */
package loan.kmmob.com.loan2.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.until.ToastUtil;
import com.bralavo.altsdk.widget.TopBar;

import java.util.HashMap;
import java.util.Map;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.OtherDao;
import loan.kmmob.com.loan2.module.BaseActivity;

import okhttp3.Call;

/**
 * Sends the user's feedback text.
 */
public class FeedBackActivity extends BaseActivity implements BackRest.DoInView {
    /**
     * The feedback box, assigned in onCreate after setContentView and read again on each click.
     */
    EditText etFeed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        etFeed = (EditText) findViewById(R.id.et_feed);
        ((TopBar) findViewById(R.id.tb)).setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                finish();
            }

            @Override
            public void more() {

            }
        });
        findViewById(R.id.bt_feed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed first, so input of only spaces counts as empty and shows a
                // prompt instead of being sent.
                if (TextUtils.isEmpty(etFeed.getText().toString().trim())) {
                    ToastUtil.show("请输入内容");
                    return;
                }
                Map<String, String> map = new HashMap<>();
                // The request body has one entry, key "content", holding the trimmed text.
                map.put("content", etFeed.getText().toString().trim());
                OtherDao.getInstance().sendFeed(FeedBackActivity.this, map);
            }
        });
    }

    @Override
    public void netDone(String mark, int code, Object result) {
        // Only results with mark "sendfeed" are handled. Code 0 counts as success; any other code
        // shows a failure message and leaves the screen open with the text kept, so the user can
        // send again.
        if ("sendfeed".equals(mark)) {
            if (code == 0) {
                ToastUtil.show("提交成功");
                finish();
            } else {
                ToastUtil.show("提交失败");
            }
        }
    }

    @Override
    public void netFail(Call call) {
        // A network failure only shows a message, and the typed text stays in place.
        ToastUtil.show("网络出错");
    }
}
