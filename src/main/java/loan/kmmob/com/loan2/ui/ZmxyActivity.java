/*
 * Runs one verification step inside a web page. onCreate registers a JavaJsBack object and the
 * refresh listener, builds the progress dialog and shows any stored reason; only then does it show
 * the dialog and ask YzDao for the page URL. netDone loads the returned URL, and the page reports
 * its outcome through JavaJsBack.callback. Success moves on to the next required step through
 * YzDao.nextNecAc(true), and any other value hides the web area. Refresh and the next button both
 * repeat the URL request.
 */
package loan.kmmob.com.loan2.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.tools.Ui;
import com.bralavo.altsdk.until.ToastUtil;
import com.bralavo.altsdk.widget.MyWeb;
import com.bralavo.altsdk.widget.TopBar;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.bean.YzConfig;
import loan.kmmob.com.loan2.dao.YzDao;
import loan.kmmob.com.loan2.module.BaseActivity;
import loan.kmmob.com.loan2.ui.widget.ProgressTip;
import loan.kmmob.com.loan2.until.Config;

import okhttp3.Call;

public class ZmxyActivity extends BaseActivity implements BackRest.DoInView {
    /**
     * Assigned in initView, so initView must run before the pd.show() at the end of onCreate.
     */
    ProgressDialog pd;
    @BindView(R.id.tb)
    TopBar tb;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.sr_fresh)
    SwipeRefreshLayout srFresh;
    @BindView(R.id.mw_web)
    MyWeb mwWeb;
    @BindView(R.id.bt_next)
    Button btNext;
    @BindView(R.id.pt_tip)
    ProgressTip ptTip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zmxy);
        ButterKnife.bind(this);

        tb.setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                ZmxyActivity.this.finish();
            }

            @Override
            public void more() {

            }
        });

        initData();
        initView();

        pd.show();
        YzDao.getInstance().getZmxy(this);
    }


    @Override
    public void initData() {
        super.initData();
        // Registered before any page loads, so the first page served can already call back into
        // JavaJsBack.
        mwWeb.setJsBack(new JavaJsBack(this), Config.CALLBACK);
        srFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                YzDao.getInstance().getZmxy(ZmxyActivity.this);
            }
        });

        mwWeb.setSwipeRefreshLayout(srFresh);
    }

    @Override
    public void initView() {
        super.initView();

//        进度框
        pd = Ui.getPDnoTouch(this, getString(R.string.loading));
//        状态显示
        ptTip.frView(YzDao.getInstance().getPtData());
        // A position of -1 leaves reason null and the reason view unchanged. Any other position
        // shows that step's reason text from YzDao's list, if it isn't empty.
        int position = YzDao.getInstance().WhereAreYou(Config.VERIFY_ZMXY);
        String reason = null;
        if (position != -1) {
            YzConfig yzConfig = YzDao.getInstance().getYzConfig().get(position);
            reason = yzConfig.getReason();
        }

        if (!TextUtils.isEmpty(reason)) {
            tvReason.setVisibility(View.VISIBLE);
            tvReason.setText(reason);
        }

//        页面加载完成后关闭进度框
        mwWeb.setOnPage(new MyWeb.OnPage() {
            @Override
            public void onPageFinish(WebView view) {
                // The dialog is dismissed 200 ms after each finished page load; netDone may
                // already have closed it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Ui.dismissPd(pd);
                    }
                }, 200);

            }

            @Override
            public void onLoadResource(WebView view, String url) {

            }
        });

    }


    @Override
    public void netDone(String mark, int code, Object arg) {
        // Only code 0 with a non-null arg loads the page. 1001 shows the duplicate-submit toast.
        // Any code but 0 closes the dialog and spinner, and other marks close the dialog.
        if ("getzmxy".equals(mark)) {
            switch (code) {
                case 0:
                    if (null != arg) {
                        String url = (String) arg;
                        srFresh.setRefreshing(false);
                        // After a URL arrives, the dialog's text switches from the loading string
                        // to the waiting string, which later shows such as the next button then
                        // use.
                        pd.setMessage(getString(R.string.waiting));
                        // The web area is made visible only here, and a failed authorization in
                        // callback hides it again.
                        srFresh.setVisibility(View.VISIBLE);
                        mwWeb.loadUrl(url);
                    }
                    break;
                case 1001:
                    ToastUtil.show("不允许重复提交");
                    // falls through
                default:
                    Ui.dismissPd(pd);
                    srFresh.setRefreshing(false);
            }
        } else {
            Ui.dismissPd(pd);
        }
    }

    @Override
    public void netFail(Call call) {
        Ui.dismissPd(pd);
        srFresh.setRefreshing(false);
    }


    @OnClick(R.id.bt_next)
    public void onClick() {
        // Repeats the URL request with the dialog shown; netDone then loads the returned page.
        pd.show();
        YzDao.getInstance().getZmxy(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view along with the activity and closes the dialog so it does not
        // outlive its window.
        mwWeb.destroy();
        Ui.dismissPd(pd);
    }


    public class JavaJsBack {
        /**
         * Used to build the Intent for the next step; the activity passes itself.
         */
        Context context;

        public JavaJsBack(Context c) {
            context = c;
        }


        @JavascriptInterface
        public void callback(final int issuccess) {
            // Methods marked @JavascriptInterface are called on a WebView background thread, so
            // all UI work is moved onto the UI thread here.
            ZmxyActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only 1 counts as success: the dialog closes, and a non-null result from
                    // nextNecAc(true) starts that step and finishes this activity, while a null
                    // result leaves the user here. Any other value sets the dialog text back to
                    // loading, shows a failure toast and hides the web area.
                    if (issuccess == 1) {
                        ZmxyActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Ui.dismissPd(pd);
                                Class<?> next = YzDao.getInstance().nextNecAc(true);
                                if (next != null) {
                                    Intent intent = new Intent(context, next);
                                    startActivity(intent);
                                    ZmxyActivity.this.finish();
                                }
                            }
                        });

                    } else {

                        pd.setMessage(getString(R.string.loading));
                        ToastUtil.show("授权失败");
                        srFresh.setVisibility(View.GONE);
                    }

                }
            });

        }
    }
}
