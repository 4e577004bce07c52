package loan.kmmob.com.loan2.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.bralavo.altsdk.module.BaseFragment;
import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.widget.LoginBottomBar;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.ConfigDao;
import loan.kmmob.com.loan2.dao.UserDao;
import loan.kmmob.com.loan2.module.BaseActivity;

import okhttp3.Call;

/**
 * The launcher: home, news and me tabs on a bottom bar. A tap shows that tab and hides the
 * others. It loads the config, and the user when logged in, and shows the tabs again when they
 * arrive.
 */
public class MainActivity extends BaseActivity implements BackRest.DoInView {
    BaseFragment[] fragments = {new LoanFragment(), new ZiXunFragment(), new UserFragment()};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(R.id.fl_main, fragment).hide(fragment);
        }
        transaction.commit();
        // Hidden first, so that showing a tab is a change and its onHiddenChanged loads it.
        getFragmentManager().executePendingTransactions();
        LoginBottomBar bar = (LoginBottomBar) findViewById(R.id.lbb_main);
        bar.setBottomBarClick(new LoginBottomBar.BottomBarClick() {
            @Override
            public void click(int index, String objetc) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                for (int i = 0; i < fragments.length; i++) {
                    if (i == index)
                        transaction.show(fragments[i]);
                    else
                        transaction.hide(fragments[i]);
                }
                transaction.commit();
            }
        });
        bar.setSelect(0);
        initData();
    }

    @Override
    public void initData() {
        super.initData();
        ConfigDao.getInstance().getConfig(this);
        if (UserDao.getInstance().isLogin())
            UserDao.getInstance().fresh(this);
    }

    @Override
    public void netDone(String mark, int code, Object result) {
        for (BaseFragment fragment : fragments) {
            if (fragment.getView() != null)
                fragment.initView();
        }
    }

    @Override
    public void netFail(Call call) {
    }
}
