/*
 * Shows a web page in a MyWeb view under a top bar. The page address and title come from the "url"
 * and "title" intent extras. The bar's back action finishes the activity, and onDestroy destroys
 * the web view.
 */
package loan.kmmob.com.loan2.ui;

import android.content.Intent;
import android.os.Bundle;

import com.bralavo.altsdk.widget.MyWeb;
import com.bralavo.altsdk.widget.TopBar;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.module.BaseActivity;

public class WebActivity extends BaseActivity {
    TopBar tb;
    MyWeb wbZm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_detail);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        tb = (TopBar) findViewById(R.id.tb);
        wbZm = (MyWeb) findViewById(R.id.mywb);
        tb.setTitle(title);
        tb.setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                WebActivity.this.finish();
            }

            @Override
            public void more() {

            }
        });
        // Loading starts last, after the title and back handler are in place, so back already
        // works while the page loads.
        wbZm.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wbZm.destroy();
    }
}
