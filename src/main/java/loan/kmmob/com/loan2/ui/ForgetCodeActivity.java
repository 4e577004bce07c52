/*
 * Resets a forgotten password with two requests through OtherDao. smsCode sends a code to the
 * phone number entered, then fdCode sends the phone, that code and the new password. Both requests
 * use this activity as the callback, and netDone tells their results apart by mark. A successful
 * reset closes the screen, while a report on the SMS step or any network failure calls
 * yzm.setStop.
 */
package loan.kmmob.com.loan2.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.until.ToastUtil;
import com.bralavo.altsdk.widget.TopBar;
import com.bralavo.altsdk.widget.Yzm1;

import java.util.HashMap;
import java.util.Map;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.OtherDao;
import loan.kmmob.com.loan2.module.BaseActivity;

import okhttp3.Call;

/**
 * Sets a new password for a forgotten one with a code sent to the phone.
 */
public class ForgetCodeActivity extends BaseActivity implements BackRest.DoInView {
    EditText etTel;
    EditText etCode;
    EditText etPwd;
    /**
     * Its click callback decides whether smsCode is requested, and setStop is called on it from
     * the result handlers.
     */
    Yzm1 yzm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_code);
        etTel = (EditText) findViewById(R.id.et_fd_tel);
        etCode = (EditText) findViewById(R.id.et_fd_code);
        etPwd = (EditText) findViewById(R.id.et_fd_pwd);
        yzm = (Yzm1) findViewById(R.id.yzm_fd);
        ((TopBar) findViewById(R.id.tb)).setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                finish();
            }

            @Override
            public void more() {

            }
        });
        yzm.setMyYzmClick(new Yzm1.MyYzmClick() {
            @Override
            public boolean click() {
                String tel = etTel.getText().toString().trim();
                // Only the length is checked: a trimmed number of exactly 11 characters passes.
                // One of 10 or 12 characters shows a prompt and returns false, and no request is
                // made.
                if (tel.length() != 11) {
                    ToastUtil.show("请输入正确的手机号");
                    return false;
                }
                OtherDao.getInstance().smsCode(ForgetCodeActivity.this, tel);
                return true;
            }
        });
        findViewById(R.id.bt_fd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Phone and code must be non-empty and the trimmed password at least 6 characters,
                // so "12345" is rejected and "123456" passes. The phone length is not checked
                // again here.
                if (TextUtils.isEmpty(etTel.getText().toString().trim()) || TextUtils.isEmpty(etCode.getText().toString().trim())
                        || etPwd.getText().toString().trim().length() < 6) {
                    ToastUtil.show("请完善数据,密码至少6位");
                    return;
                }
                // Keys are tel, verify_code and pwd, and each value is trimmed.
                Map<String, String> info = new HashMap<>();
                info.put("tel", etTel.getText().toString().trim());
                info.put("verify_code", etCode.getText().toString().trim());
                info.put("pwd", etPwd.getText().toString().trim());
                OtherDao.getInstance().fdCode(ForgetCodeActivity.this, info);
            }
        });
    }

    @Override
    public void netDone(String mark, int code, Object result) {
        if ("fdcode".equals(mark)) {
            if (code == 0) {
                ToastUtil.show("密码已重置");
                finish();
            } else {
                // Code 2002 maps to the wrong-code message, 2004 to the unregistered-phone
                // message, and any other non-zero code to a general failure.
                ToastUtil.show(code == 2002 ? "验证码错误" : code == 2004 ? "该手机号未注册" : "重置失败");
            }
        }
        // A result marked smcode shows the send-failed message and calls yzm.setStop.
        if ("smcode".equals(mark)) {
            ToastUtil.show("验证码发送失败");
            yzm.setStop();
        }
    }

    @Override
    public void netFail(Call call) {
        ToastUtil.show("网络出错");
        // setStop is called here too, because this callback serves both the SMS request and the
        // reset request.
        yzm.setStop();
    }
}
