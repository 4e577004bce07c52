package loan.kmmob.com.loan2.ui;

import android.os.Bundle;

import com.bralavo.altsdk.widget.TopBar;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.ArticleDao;
import loan.kmmob.com.loan2.module.BaseActivity;

/**
 * The news list of the news tab (a ZiXunFragment) on its own screen, loaded when it opens.
 */
public class ArticleActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article);
        ((TopBar) findViewById(R.id.tb)).setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                finish();
            }

            @Override
            public void more() {

            }
        });
        ArticleDao.getInstance().getArticle(getFragmentManager().findFragmentById(R.id.fg_article));
    }
}
