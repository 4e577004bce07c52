/*
 * Builds the settings list and routes its taps by position. Five rows go to UserRowAdapter. The
 * first two carry the flag that is false in ConfigDao's upload mode, and the other three always
 * pass true. A tap at index 0 to 3 opens the activity stored at that index of SCREENS. Any higher
 * index logs the user out through UserDao and closes this screen.
 */
package loan.kmmob.com.loan2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bralavo.altsdk.widget.TopBar;

import java.util.ArrayList;
import java.util.List;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.adapter.UserRowAdapter;
import loan.kmmob.com.loan2.bean.Row;
import loan.kmmob.com.loan2.dao.ConfigDao;
import loan.kmmob.com.loan2.dao.UserDao;
import loan.kmmob.com.loan2.module.BaseActivity;

/**
 * Settings: verification, review progress (both hidden in upload mode), change password,
 * agreement and log out.
 */
public class PersonSettingActivity extends BaseActivity {
    /**
     * The order must match the first four rows: verification, review progress, change password
     * (ReCoadeActivity) and agreement. A row added before log out needs an entry here, or its tap
     * falls into the log-out branch.
     */
    static final Class[] SCREENS = {YZAllActivity.class, ProgressActivity.class, ReCoadeActivity.class, XieYiActivity.class};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_setting);
        ((TopBar) findViewById(R.id.tb)).setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                finish();
            }

            @Override
            public void more() {

            }
        });
        boolean loan = !ConfigDao.getInstance().isUpLoad();
        List<Row> rows = new ArrayList<>();
        rows.add(new Row("认证资料", -1, loan));
        rows.add(new Row("审核进度", -1, loan));
        rows.add(new Row("修改密码", -1, true));
        rows.add(new Row("用户协议", -1, true));
        rows.add(new Row("退出登录", -1, true));
        UserRowAdapter adapter = new UserRowAdapter(this, rows);
        adapter.setOnItemClick(new UserRowAdapter.OnItemClick() {
            @Override
            public void onClick(int index) {
                // Example: index 4, the log-out row, is not below SCREENS.length (4), so it logs
                // out instead of opening a screen.
                if (index < SCREENS.length) {
                    startActivity(new Intent(PersonSettingActivity.this, SCREENS[index]));
                } else {
                    UserDao.getInstance().loginOut();
                    finish();
                }
            }
        });
        RecyclerView rvSetting = (RecyclerView) findViewById(R.id.rv_setting);
        rvSetting.setLayoutManager(new LinearLayoutManager(this));
        rvSetting.setAdapter(adapter);
    }
}
