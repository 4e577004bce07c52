/*
 * Shows the account screen: the logged-in phone number, two amounts from UserDao's user data, and
 * entries for contact, phone, settings and feedback. onCreateView binds the views, builds a
 * progress dialog that touches can't close and fills the view. onResume fills it again so changes
 * made elsewhere, such as logging in, appear on return. ConfigDao.isUpLoad switches between a
 * blank display and the amounts, and also decides which number is passed to Qq. The dialog is
 * shown only while a config request started from the phone entry runs, and both network callbacks
 * dismiss it.
 */
package loan.kmmob.com.loan2.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bralavo.altsdk.Permission.PermissionTool;
import com.bralavo.altsdk.module.BaseFragment;
import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.tools.Qq;
import com.bralavo.altsdk.tools.Ui;
import com.bralavo.altsdk.until.ToastUtil;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.ConfigDao;
import loan.kmmob.com.loan2.dao.UserDao;

import okhttp3.Call;

public class UserFragment extends BaseFragment implements BackRest.DoInView {
    /**
     * Built once in onCreateView with a loading message, shown before ConfigDao.getConfig, and
     * dismissed in netDone, netFail and onDestroyView.
     */
    ProgressDialog pd;
    @BindView(R.id.sd_head)
    SimpleDraweeView sdHead;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_edu)
    TextView tvEdu;
    @BindView(R.id.tv_daihuan)
    TextView tvDaihuan;
    @BindView(R.id.bt_edit)
    Button btEdit;
    @BindView(R.id.tv_tx_edu)
    TextView tvTxEdu;
    @BindView(R.id.tv_tx_daihuan)
    TextView tvTxDaihuan;
    @BindView(R.id.ll_tip)
    LinearLayout llTip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, view);
        // Created before any click can reach the phone branch, which calls pd.show().
        pd = Ui.getPDnoTouch(getActivity(), "获取数据中...");
        initData();
        initView();
        return view;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reading the data again on every resume picks up a login or profile change made in
        // another activity while this fragment was paused.
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        String tel = "";
        if (UserDao.getInstance().isLogin()) {
            tel = UserDao.getInstance().getUserData().getTel();
        }

        // Math.ceil rounds up before the int cast, so a credit of 1500.2 shows as 1501 and 1500.0
        // stays 1500; a fractional part is never displayed.
        int money = (int) Math.ceil(UserDao.getInstance().getUserData().getCredit_money());
        int withdraw = (int) Math.ceil(UserDao.getInstance().getUserData().getWithdraw_money());

        // When isUpLoad is true, both amount fields and both labels get empty text and the tiles
        // show blank. Otherwise the labels are set and the rounded-up amounts are written with a
        // currency prefix.
        if (ConfigDao.getInstance().isUpLoad()) {
            tvEdu.setText("");
            tvDaihuan.setText("");
            tvTxEdu.setText("");
            tvTxDaihuan.setText("");
        } else {
            tvTxEdu.setText("信用额度");
            tvTxDaihuan.setText("待还金额");
            tvEdu.setText("￥ " + money);
            tvDaihuan.setText("￥ " + withdraw);
        }

        // tel stays empty when not logged in, so that case and an empty stored number both show
        // the not-logged-in text; trim drops surrounding spaces from the stored number.
        if (!TextUtils.isEmpty(tel)) {
            tvAccount.setText(tel.trim());
        } else {
            tvAccount.setText("未登陆");
        }


    }

    @Override
    public void initData() {
        super.initData();

    }


    @OnClick({R.id.sd_head, R.id.tv_account, R.id.user_qq, R.id.user_phone, R.id.user_setting, R.id.user_yijian})
    public void onClick(View view) {
        switch (view.getId()) {
            // The head image and the account text share one branch: each opens LoginActivity when
            // not logged in and does nothing when logged in.
            case R.id.sd_head:
            case R.id.tv_account:
                // 未登陆时跳转登录
                if (!UserDao.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.user_qq:
                // The number passed to openConnect comes from one of three places: a fixed literal
                // when isUpLoad is set, the user's own qq field when logged in, and the config's
                // default_qq otherwise. The "" + prefix turns the value into a String.
                if (ConfigDao.getInstance().isUpLoad()) {
                    new Qq().openConnect(getActivity(), "123456789");
                } else {
                    if (UserDao.getInstance().isLogin()) {
                        new Qq().openConnect(getActivity(), "" + UserDao.getInstance().getUserData().getQq());
                    } else {
                        // 未登陆显示默认qq
                        new Qq().openConnect(getActivity(), "" + ConfigDao.getInstance().getConfigs().getDefault_qq());
                    }
                }
                break;
            case R.id.user_phone:

                // Until config is loaded the tel_400 number isn't known, so the dialog is shown
                // and getConfig is called with this fragment as callback. netDone only dismisses
                // the dialog, so the user taps again to dial.
                if (ConfigDao.getInstance().isConfig()) {
                    // 检查是否具有拨打电话权限
                    String[] pers = new String[]{Manifest.permission.CALL_PHONE};
                    // ACTION_CALL dials at once, so it starts only when CALL_PHONE is already
                    // held. Without that permission, this tap only requests it, with request code
                    // 1.
                    if (!PermissionTool.checkPermission(pers)) {
                        ActivityCompat.requestPermissions(getActivity(), pers, 1);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ConfigDao.getInstance().getConfigs().getTel_400()));
                        startActivity(intent);
                    }
                } else {
                    pd.show();
                    ConfigDao.getInstance().getConfig(this);
                }

                break;
            case R.id.user_yijian:
                // When not logged in, feedback and settings both send the user to LoginActivity
                // instead of opening their screen.
                if (UserDao.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), FeedBackActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.user_setting:
                if (UserDao.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), PersonSettingActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }


    @Override
    public void netDone(String mark, int code, Object arg) {
        // Every mark and code ends the wait the same way; the fetched config is read from
        // ConfigDao on the next tap.
        pd.dismiss();

    }

    @Override
    public void netFail(Call call) {
        pd.dismiss();
        ToastUtil.show("网络出错");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissed here so the dialog does not outlive the view it was shown over.
        Ui.dismissPd(pd);
    }
}
