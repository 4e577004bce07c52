package loan.kmmob.com.loan2.module;

import android.app.Activity;

/**
 * Activity with the two steps each screen runs: initData loads, initView shows.
 */
public class BaseActivity extends Activity {

    public void initData() {
    }

    public void initView() {
    }
}
