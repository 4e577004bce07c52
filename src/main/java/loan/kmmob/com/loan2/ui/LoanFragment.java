/*
 * Builds the home screen of the loan app: a banner of cached articles, a ticker of short text
 * lines and a main button whose label and click action depend on the logged-in user's status code.
 * Each lifecycle entry point (view creation, onResume, becoming unhidden) reruns initView.
 * initView reads UserDao and ConfigDao each time, so the screen always reflects the cached state.
 * Network work goes through DAO singletons that are given this fragment as callback. Their replies
 * come back to netDone, which branches on a mark string, or to netFail, and the shared progress
 * dialog pd is shown before a request and closed in those callbacks. A background thread feeds the
 * ticker through handler until onDestroyView clears isRunning.
 */
package loan.kmmob.com.loan2.ui;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralavo.altsdk.Permission.PermissionTool;
import com.bralavo.altsdk.module.BaseFragment;
import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.net.MyNetCall;
import com.bralavo.altsdk.tools.Qq;
import com.bralavo.altsdk.tools.Ui;
import com.bralavo.altsdk.until.ToastUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.bean.Article;
import loan.kmmob.com.loan2.bean.UserData;
import loan.kmmob.com.loan2.dao.ArticleDao;
import loan.kmmob.com.loan2.dao.ConfigDao;
import loan.kmmob.com.loan2.dao.GetMoneyDao;
import loan.kmmob.com.loan2.dao.UserDao;
import loan.kmmob.com.loan2.dao.YzDao;
import loan.kmmob.com.loan2.ui.widget.AutoVerticalScrollTextView;
import loan.kmmob.com.loan2.ui.widget.GlideImageLoader;
import loan.kmmob.com.loan2.until.Config;
import loan.kmmob.com.loan2.until.MakeRowInfoText;
import loan.kmmob.com.loan2.until.MyDialog;

import okhttp3.Call;

/**
 * Implements BackRest.DoInView so that every DAO call passed this fragment reports back through
 * netDone on success or netFail on a failed Call.
 */
public class LoanFragment extends BaseFragment implements BackRest.DoInView {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_row_info)
    AutoVerticalScrollTextView tvRowInfo;
    @BindView(R.id.tv_ed)
    TextView tvEd;
    @BindView(R.id.tv_tx_ed)
    TextView tvTxEd;
    @BindView(R.id.img_message)
    ImageView imgMessage;
    @BindView(R.id.bt_start)
    Button btStart;
    @BindView(R.id.f_publish)
    TextView fPublish;
    @BindView(R.id.bt_f_luntan)
    Button btFLuntan;
    @BindView(R.id.ll_main_info)
    LinearLayout llMainInfo;
    @BindView(R.id.main_ll)
    LinearLayout mainLl;
    boolean isRunning=true;
    /**
     * Ticker lines from MakeRowInfoText.getStr(). handler reads indexes 0 through 13, so the array
     * must hold at least 14 entries.
     */
    private  String []str;
    /**
     * Index of the ticker line on screen. It starts at 0 to match the str[0] that onCreateView
     * shows first.
     */
    private int number =0;
    public List<Article> artists = new ArrayList<>();
    /**
     * Progress dialog created in onCreateView through Ui.getPDnoTouch. It is shown before each
     * request and closed in netDone or netFail, so it must exist before any click handler runs.
     */
    ProgressDialog pd;
    /**
     * Routes clicks on five header and contact views. The message, forum and article entries open
     * their screen only for a logged-in user and otherwise open LoginActivity.
     */
    @OnClick({R.id.img_message, R.id.bt_f_luntan, R.id.ll_qq, R.id.ll_phone, R.id.ll_zixun})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_message:
                if (UserDao.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.bt_f_luntan:
                if (UserDao.getInstance().isLogin()) {
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", "http://forum.example/local");
                    intent.putExtra("title", "论坛");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.ll_qq:
                // Chooses the contact id in priority order: a fixed id when isUpLoad is set, else
                // the logged-in user's getQq value, else the configured default. For example, a
                // logged-out user with isUpLoad false gets getDefault_qq converted to a string.
                if (ConfigDao.getInstance().isUpLoad()) {
                    new Qq().openConnect(getActivity(), "100000001");
                }else if (UserDao.getInstance().isLogin()) {
                    new Qq().openConnect(getActivity(), "" + UserDao.getInstance().getUserData().getQq());
                } else {
                    new Qq().openConnect(getActivity(), "" + ConfigDao.getInstance().getConfigs().getDefault_qq());
                }
                break;
            case R.id.ll_phone:
                // Dialing needs loaded config for getTel_400. Without it, the config is fetched
                // and the getconfig branch of netDone only closes pd, so the user has to tap again
                // to call.
                if (ConfigDao.getInstance().isConfig()) {
                    String[] pr = {Manifest.permission.CALL_PHONE};
                    // Without CALL_PHONE, this asks with request code 1 and returns. The
                    // ACTION_CALL below runs only on a later tap made once the permission is held.
                    if (!PermissionTool.checkPermission(pr)) {
                        ActivityCompat.requestPermissions(getActivity(), pr, 1);
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ConfigDao.getInstance().getConfigs().getTel_400()));
                    startActivity(intent);
                } else {
                    pd.show();
                    ConfigDao.getInstance().getConfig(LoanFragment.this);
                }
                break;
            case R.id.ll_zixun:
                if (UserDao.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), ArticleActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 123) {
                number++;
                if (number == 14) {
                    number = 0;
                    str = MakeRowInfoText.getStr();
                }
                tvRowInfo.setText(str[number]);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Order matters here: views are bound before pd is made, initData's setBanner needs banner
        // bound, and initView fills str before str[0] is read.
        View view = inflater.inflate(R.layout.fragment_loan, container, false);
        ButterKnife.bind(this, view);
        pd = Ui.getPDnoTouch(getActivity(), "获取数据中...");
        initData();
        initView();
        tvRowInfo.setText(str[0]);
        // Ticker posts one message every 2500 ms until isRunning is cleared in onDestroyView. The
        // flag is read only once per cycle, so one last message can still arrive after it is
        // cleared. A new view sets it again.
        isRunning = true;
        new Thread() {
            @Override
            public void run() {
                while (isRunning) {
                    SystemClock.sleep(2500);
                    handler.sendEmptyMessage(123);
                }
            }
        }.start();
        return view;
    }

    /**
     * Rebuilds the home state from the cached user and config on every call. It reloads the ticker
     * text, sets the amount label and button text, and attaches exactly one click listener. It
     * then applies the isUpLoad override and re-registers the global server-code callback.
     */
    @Override
    public void initView() {
        super.initView();
        // Replaces str but keeps number, so the ticker carries on at the same index in the new
        // array.
        str = MakeRowInfoText.getStr();
        if (UserDao.getInstance().isLogin()) {
            // Credit amount rounded up to a whole number: 1500.2 becomes 1501 and 0.0 stays 0.
            // Most statuses below show it as the amount.
            int tmp = (int) Math.ceil(UserDao.getInstance().getUserData().getCredit_money());
            final UserData userData = UserDao.getInstance().getUserData();
            Log.e("用户状态", userData.getResult() + "");
            // Defaults set before the switch. Each case then overwrites the text it needs.
            btStart.setText("点击开户");
            tvEd.setText("暂无额度");
            if (UserDao.getInstance().getUserData().getHas_new_message() == 1) {
                imgMessage.setBackgroundResource(R.drawable.main_message_new);
            } else {
                imgMessage.setBackgroundResource(R.drawable.main_message);
            }
            View.OnClickListener onClickListener;
            // Every branch, default included, assigns onClickListener, so it is always set when
            // setOnClickListener runs after the switch.
            switch (userData.getResult()) {
                case 0:
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FillInfo();
                        }
                    };
                    btStart.setText("点击开户");
                    tvEd.setText("暂无额度");
                    break;
                // Status 100 is the only status that leads to withdrawal. The amount is written
                // only when it is positive, so a tmp of 0 keeps the placeholder text.
                case 100:
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            tiXian();
                        }
                    };
                    if (tmp > 0) {
                        tvEd.setText("" + tmp);
                    }
                    btStart.setText("点击提现");
                    break;
                case 110://'已申请',
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            final Dialog myDialog = MyDialog.createMessageDialog(getActivity(), "审核中", "您的贷款申请已经提交，我们将第一时间处理，请耐心等待，审核结果将会以短信形式通知您。", "知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            myDialog.setCanceledOnTouchOutside(false);
                            myDialog.show();
                        }
                    };
                    tvEd.setText("" + tmp);
                    btStart.setText("申请审核中");
                    break;
                case 210://'审核通过',
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialog myDialog = MyDialog.createMessageDialog(getActivity(), "审核成功", "您的申请已通过审核，请联系客服。", "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    new Qq().openConnect(getActivity(), "" + UserDao.getInstance().getUserData().getQq());
                                }
                            });
                            myDialog.show();
                        }
                    };
                    tvEd.setText("" + tmp);
                    btStart.setText("联系客服");
                    break;
                // Shows a two-button dialog. Only the confirm button restarts the information flow
                // through FillInfo; cancel just closes the dialog.
                case 310:
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialog myDialog = MyDialog.createConfirmDialog(getActivity(), "审核失败",
                                    "您的资料审核未通过，请重新填写。",
                                    "取消",
                                    "确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            FillInfo();
                                            dialog.dismiss();
                                        }
                                    });
                            myDialog.show();
                        }
                    };
                    tvEd.setText("" + tmp);
                    btStart.setText("重新填写");
                    break;
                case 410:
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialog myDialog = MyDialog.createMessageDialog(getActivity(), "审核失败", "您的资料不符合我们的审核标准，请勿再次提交，如有异议，请在“我的”页面联系客服。", "知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            myDialog.show();
                        }
                    };
                    tvEd.setText("" + tmp);
                    btStart.setText("申请被拒绝");
                    break;
                case 510://'信息过期',
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialog myDialog = MyDialog.createMessageDialog(getActivity(), "资料过期", "您的资料已过期，请重新填写。", "知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            myDialog.show();
                        }
                    };
                    tvEd.setText("" + tmp);
                    btStart.setText("重新填写");
                    break;
                // Statuses 241 and 243 share one listener and label.
                case 241:
                case 243:
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialog myDialog = MyDialog.createMessageDialog(getActivity(), "账单提醒", "您存在未完成的账单，请等待完成后再次操作，如有疑议，请联系客服。", "知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            });
                            myDialog.show();
                        }
                    };
                    tvEd.setText("" + tmp);
                    btStart.setText("还款中");
                    break;
                // Any status not listed above, negative values included, lands here. After the
                // dialog closes it opens contact with the user's getQq value.
                default://.'错误'
                    onClickListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialog myDialog = MyDialog.createMessageDialog(getActivity(), "系统提示", "您的资料状态异常，请联系客服解决。", "知道了", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    new Qq().openConnect(getActivity(), "" + UserDao.getInstance().getUserData().getQq());
                                }
                            });
                            myDialog.show();
                        }
                    };
                    tvEd.setText("" + tmp);
                    btStart.setText("联系客服");
                    break;
            }
            btStart.setOnClickListener(onClickListener);
        } else {
            btStart.setText("点击开户");
            tvEd.setText("暂无额度");
            btStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            });
        }
        // When isUpLoad is set, the amount texts are cleared and the info block is hidden. The
        // listener chosen above stays on btStart, so a tap still follows the user's status, under
        // the label set here.
        if (ConfigDao.getInstance().isUpLoad()) {
            tvEd.setText("");
            tvTxEd.setText("");
            btStart.setText("点击申请");
            llMainInfo.setVisibility(View.INVISIBLE);
            fPublish.setVisibility(View.VISIBLE);
            btFLuntan.setVisibility(View.VISIBLE);
            mainLl.setVisibility(View.GONE);
        }
        // Runs on every initView, so the callback is registered again on each resume and each
        // unhide.
        HttpCodeCheck();
    }

    @Override
    public void initData() {
        super.initData();
        setBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    /**
     * The mark checks are independent ifs, so only matching branches run. The pd.dismiss at the
     * end runs for every mark, known or not.
     */
    @Override
    public void netDone(String mark, int code, Object arg) {
        // Only code 0 rebuilds the banner; any other code leaves the current images in place.
        if ("getarticle".equals(mark)) {
            switch (code) {
                case 0:
                    setBanner();
                    break;
                default:
                    break;
            }
        }
        if ("getyz".equals(mark)) {
            Ui.dismissPd(pd);
            // nextNecAc(false) returns a Class to open. When it is null, no screen is started and
            // only pd is closed.
            Class start = YzDao.getInstance().nextNecAc(false);
            Log.e("即将跳转", "" + start);
            if (start != null) {
                // When isUpLoad is set, InfoActivityF opens instead of the class returned above.
                if (ConfigDao.getInstance().isUpLoad()) {
                    startActivity(new Intent(getActivity(), InfoActivityF.class));
                } else {
                    Intent intent = new Intent(getActivity(), start);
                    startActivity(intent);
                }
            }
        }
        // This mark is the reply to tiXian. The pd.dismiss at the end of this method runs before
        // the delayed runnable, so the dialog is already closed during the 200 ms wait.
        if ("getmoneyconfig".equals(mark)) {
            // Opens GetMoneyActivity 200 ms after the response arrives, if still attached.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    Ui.dismissPd(pd);
                    if (isAdded())
                        startActivity(new Intent(getActivity(), GetMoneyActivity.class));
                }

            }, 200);
        }
        if ("getconfig".equals(mark)) {
            Ui.dismissPd(pd);
        }
        pd.dismiss();
    }

    /**
     * Any failed request, whatever its mark, only closes pd and shows a toast. No retry is made
     * and the button keeps its current listener.
     */
    @Override
    public void netFail(Call call) {
        Ui.dismissPd(pd);
        ToastUtil.show("网络出错");
    }

    /**
     * Checks status 100 again against the cached user at tap time, because the listener was chosen
     * when initView last ran. If the status has changed, only a toast is shown.
     */
    void tiXian() {
        if (UserDao.getInstance().isLogin()) {
            if (UserDao.getInstance().getUserData().getResult() == 100) {
                GetMoneyDao.getInstance().getConfig(this);
                pd.show();
            } else {
                ToastUtil.show("您的数据已变更,需要重新打开应用");
            }
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * With config loaded, this asks YzDao and lets the getyz branch of netDone pick the next
     * screen. Otherwise it only refreshes config, and the user must tap again because the
     * getconfig branch just closes pd.
     */
    void FillInfo() {
        if (UserDao.getInstance().isLogin()) {
            if (ConfigDao.getInstance().isConfig()) {
                pd.show();
                YzDao.getInstance().getYz(this);
            } else {
                //配置未加载，重新获取
                ToastUtil.show("配置更新中");
                pd.show();
                ConfigDao.getInstance().getConfig(this);
            }
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * On becoming visible, this refetches articles, and netDone rebuilds the banner on code 0. It
     * then rebuilds the button state. Any exception from either call is caught and dropped, so
     * initView may not run if getArticle throws.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {//重现显示
        super.onHiddenChanged(hidden);
        if (!hidden) {
            try {
                ArticleDao.getInstance().getArticle(this);
                initView();
                Log.e("首页数据", "刷新了");
            } catch (Exception e) {

            }
        }
    }

    /**
     * Only the flag is cleared. Messages already queued on handler still run and update tvRowInfo.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isRunning = false;
    }

    /**
     * Registers a global callback for server codes. Codes 300 and 400 log the user out and open
     * LoginActivity with different toasts. Codes 500 to 503 only show toasts, and 501 and 502
     * share one text. Any other code does nothing.
     */
    public void HttpCodeCheck() {
        MyNetCall.setMyNetGrobl(new MyNetCall.MyNetGrobl() {
            @Override
            public void groblError(int code) {
                if (300 == code) {
                    UserDao.getInstance().loginOut();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ToastUtil.show("检测到该账户异地登陆");
                }
                if (400 == code) {
                    UserDao.getInstance().loginOut();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    ToastUtil.show("检测到该账户已被封锁");
                }
                if (500 == code) {
                    //服务器出错
                    ToastUtil.show("系统出错");
                }
                if (501 == code) {
                    ToastUtil.show("系统维护升级中");
                }
                if (502 == code) {
                    ToastUtil.show("系统维护升级中");
                }
                if (503 == code) {
                    ToastUtil.show("当前应用版本太低");
                }
            }
        });
    }

    /**
     * Builds image URLs as Config.CDN plus each article's icon, in list order, so banner position
     * i maps to articles index i in the click handler. An empty article list gives an empty
     * banner.
     */
    void setBanner() {
        List<String> images = new ArrayList<>();
        final List<Article> articles = ArticleDao.getInstance().getArticle();
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        for (int i = 0; i < ArticleDao.getInstance().getArticle().size(); i++) {
            images.add(Config.CDN + articles.get(i).getIcon());
        }
        banner.setImages(images);
        //设置轮播时间
        banner.setDelayTime(3000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // The detail URL is Config.ARTICLE_DETAIL formatted with the article ID, read from
                // the list captured when setBanner last ran, not from a later fetch.
                intent.putExtra("url", String.format(Config.ARTICLE_DETAIL, articles.get(position).getID()));
                intent.putExtra("title", articles.get(position).getTitle());
                getActivity().startActivity(intent);
            }
        });
        //banner设置方法全部调用完毕时，最后调用
        banner.start();
    }
}
