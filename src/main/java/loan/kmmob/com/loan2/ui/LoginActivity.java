/*
 * Runs login and registration on one screen, with LoginBottomBar switching between the ll_login
 * form at index 0 and the ll_regist form at index 1. Login goes through UserDao.login;
 * registration goes through UserDao.regist after an SMS code from OtherDao.smsCode. Every request
 * reports to netDone, which tells the results apart by mark. A successful login closes the screen,
 * and a successful registration copies the phone into the login form and selects tab 0 again.
 */
package loan.kmmob.com.loan2.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.until.ToastUtil;
import com.bralavo.altsdk.widget.LoginBottomBar;
import com.bralavo.altsdk.widget.TopBar;
import com.bralavo.altsdk.widget.Yzm;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.OtherDao;
import loan.kmmob.com.loan2.dao.UserDao;
import loan.kmmob.com.loan2.module.BaseActivity;

import okhttp3.Call;

/**
 * Log in and register, one form per tab of the bottom bar.
 */
public class LoginActivity extends BaseActivity implements BackRest.DoInView, View.OnClickListener {
    View llLogin;
    View llRegist;
    EditText etLoginTel;
    EditText etLoginPwd;
    EditText etRegistTel;
    EditText etRegistCode;
    EditText etRegistPwd;
    EditText etRegistInvite;
    Yzm yzm;
    /**
     * Besides switching forms on a tap, netDone also calls it after a registration succeeds.
     */
    LoginBottomBar bar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        llLogin = findViewById(R.id.ll_login);
        llRegist = findViewById(R.id.ll_regist);
        etLoginTel = (EditText) findViewById(R.id.et_login_tel);
        etLoginPwd = (EditText) findViewById(R.id.et_login_pwd);
        etRegistTel = (EditText) findViewById(R.id.et_regist_tel);
        etRegistCode = (EditText) findViewById(R.id.et_regist_code);
        etRegistPwd = (EditText) findViewById(R.id.et_regist_pwd);
        etRegistInvite = (EditText) findViewById(R.id.et_regist_invite);
        yzm = (Yzm) findViewById(R.id.yzm_regist);
        bar = (LoginBottomBar) findViewById(R.id.lbb_login);
        findViewById(R.id.bt_login).setOnClickListener(this);
        findViewById(R.id.bt_regist).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        ((TopBar) findViewById(R.id.tb)).setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                finish();
            }

            @Override
            public void more() {

            }
        });
        bar.setBottomBarClick(new LoginBottomBar.BottomBarClick() {
            @Override
            public void click(int index, String objetc) {
                // Index 0 shows only the login form and index 1 only the registration form; any
                // other index hides both.
                llLogin.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
                llRegist.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
            }
        });
        // Tab 0, the login form, is selected at start.
        bar.setSelect(0);
        yzm.setMyYzmClick(new Yzm.MyYzmClick() {
            @Override
            public boolean click() {
                String tel = etRegistTel.getText().toString().trim();
                // Same 11-character length rule as the password-reset screen: a shorter or longer
                // number returns false and nothing is sent.
                if (tel.length() != 11) {
                    ToastUtil.show("请输入正确的手机号");
                    return false;
                }
                OtherDao.getInstance().smsCode(LoginActivity.this, tel);
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_login:
                // Login only requires both fields to be non-empty after trimming; it has no length
                // rule.
                if (TextUtils.isEmpty(etLoginTel.getText().toString().trim()) || TextUtils.isEmpty(etLoginPwd.getText().toString().trim())) {
                    ToastUtil.show("请输入手机号和密码");
                    return;
                }
                UserDao.getInstance().login(this, etLoginTel.getText().toString().trim(), etLoginPwd.getText().toString().trim());
                break;
            case R.id.bt_regist:
                // Registration needs a non-empty phone and code and a trimmed password of at least
                // 6 characters. The invite field may be empty and is passed on as typed, trimmed.
                if (TextUtils.isEmpty(etRegistTel.getText().toString().trim()) || TextUtils.isEmpty(etRegistCode.getText().toString().trim())
                        || etRegistPwd.getText().toString().trim().length() < 6) {
                    ToastUtil.show("请完善数据,密码至少6位");
                    return;
                }
                // The arguments go in the order tel, pwd, code, invite, so the password comes
                // before the code.
                UserDao.getInstance().regist(this, etRegistTel.getText().toString().trim(), etRegistPwd.getText().toString().trim(),
                        etRegistCode.getText().toString().trim(), etRegistInvite.getText().toString().trim());
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetCodeActivity.class));
                break;
        }
    }

    @Override
    public void netDone(String mark, int code, Object result) {
        if ("login".equals(mark)) {
            if (code == 0) {
                ToastUtil.show("登录成功");
                finish();
            } else {
                // Code 2001 maps to the wrong account or password message; any other non-zero code
                // is a general failure.
                ToastUtil.show(code == 2001 ? "账户或者密码错误" : "登录失败");
            }
        }
        if ("regist".equals(mark)) {
            if (code == 0) {
                ToastUtil.show("注册成功,请登录");
                // Copies the registered phone into the login field, so only the password is left
                // to type.
                etLoginTel.setText(etRegistTel.getText());
                bar.setSelect(0);
            } else {
                // Code 2002 means a wrong code and 2003 a phone that is already registered; any
                // other non-zero code is a general failure.
                ToastUtil.show(code == 2002 ? "验证码错误" : code == 2003 ? "该手机号已注册" : "注册失败");
            }
        }
        if ("smcode".equals(mark)) {
            ToastUtil.show("验证码发送失败");
            yzm.setStop();
        }
    }

    @Override
    public void netFail(Call call) {
        ToastUtil.show("网络出错");
        // setStop runs on every network failure, including those of login and registration
        // requests.
        yzm.setStop();
    }
}
