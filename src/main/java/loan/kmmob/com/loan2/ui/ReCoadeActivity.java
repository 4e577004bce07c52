/*
 * Changes the user's password. Three fields take the old password, the new one and its repeat, and
 * the OK button checks them in checkData before sending the old and new values through OtherDao.
 * netDone handles the "recode" mark: code 0 logs the user out, and 2001 reports a wrong account or
 * password.
 */
package loan.kmmob.com.loan2.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.tools.Ui;
import com.bralavo.altsdk.until.ToastUtil;
import com.bralavo.altsdk.widget.TopBar;

import java.util.HashMap;
import java.util.Map;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.OtherDao;
import loan.kmmob.com.loan2.dao.UserDao;
import loan.kmmob.com.loan2.module.BaseActivity;

import okhttp3.Call;

public class ReCoadeActivity extends BaseActivity implements BackRest.DoInView {

    @BindView(R.id.tb)
    TopBar tb;
    @BindView(R.id.et_old)
    EditText etOld;
    @BindView(R.id.et_newcode)
    EditText etNewcode;
    @BindView(R.id.et_recode)
    EditText etRecode;
    @BindView(R.id.bt_ok)
    Button btOk;

    /**
     * Created only when onClick starts a request, so it is null until then.
     */
    ProgressDialog pd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_code);
        ButterKnife.bind(this);

        tb.setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                finish();
            }

            @Override
            public void more() {

            }
        });
        // Nothing is loaded from the network, so setup runs at once instead of waiting for a
        // reply.
        initData();
        initView();
    }

    @OnClick(R.id.bt_ok)
    public void onClick() {
        if(checkData()){
            // The dialog is created before the request so netDone and netFail can close it.
            pd=Ui.getPDnoTouchBack(this,getString(R.string.waiting));
            Map<String,String> info=new HashMap<>();
            // Only the old and new passwords are sent; the repeat is checked here and is not sent.
            info.put("old_pwd",etOld.getText().toString().trim());
            info.put("new_pwd",etNewcode.getText().toString().trim());
            OtherDao.getInstance().reCode(this,info);
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * Returns false and shows a toast on the first rule that fails: a field blank after trimming,
     * a repeat shorter than 6 characters, or a repeat that differs from the new password. Length
     * is tested on the repeat and equality is checked after, so a passing new password also has at
     * least 6 characters; for example "abc12" fails on length before equality is checked.
     */
    boolean checkData(){
        if(TextUtils.isEmpty(etOld.getText().toString().trim())
                ||TextUtils.isEmpty(etNewcode.getText().toString().trim())
                ||TextUtils.isEmpty(etRecode.getText().toString().trim())){
            ToastUtil.show("请完善数据");
            return false;
        }


        if(etRecode.getText().toString().trim().length()<6){
            ToastUtil.show("密码位数不够");
            return false;
        }

        if(!etRecode.getText().toString().trim().equals(etNewcode.getText().toString().trim())){
            ToastUtil.show("两次密码不一致");
            return false;
        }
        return true;
    }

    @Override
    public void netDone(String mark, int code, Object arg) {
        // The dialog stays up 500 ms after the reply before closing, whatever the mark or code.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Ui.dismissPd(pd);
            }
        },500);

        if("recode".equals(mark)){
            // Codes other than 0 and 2001 show no message.
            switch (code){
                case 0:
                    // Success logs the user out through UserDao; this screen itself is not
                    // finished here.
                    UserDao.getInstance().loginOut();
                    ToastUtil.show("修改成功");
                    break;
                case 2001:
                    ToastUtil.show("账户或者密码错误");
                    break;
            }
        }

    }

    @Override
    public void netFail(Call call) {
        // A failure only closes the dialog; unlike ProgressActivity, no toast is shown.
        Ui.dismissPd(pd);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Ui.dismissPd(pd);
    }
}
