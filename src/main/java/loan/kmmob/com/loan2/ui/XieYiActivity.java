/*
 * Shows the activity_xie_yi layout under a top bar; the bar's back action finishes the activity
 * and its more action does nothing.
 */
package loan.kmmob.com.loan2.ui;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bralavo.altsdk.widget.TopBar;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.module.BaseActivity;

public class XieYiActivity extends BaseActivity {

    @BindView(R.id.tb)
    TopBar tb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xie_yi);
        // Must come before the listener call, since tb stays null until ButterKnife.bind assigns
        // it.
        ButterKnife.bind(this);

        tb.setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                XieYiActivity.this.finish();
            }

            @Override
            public void more() {

            }
        });
    }


}
