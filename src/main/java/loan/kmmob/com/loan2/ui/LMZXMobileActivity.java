/*
 * Runs one LMZX SDK flow with function number 2 and reports its outcome to the app's server.
 * onCreate configures the SDK singleton and registers this activity for its events. It then starts
 * the flow at once, and the button starts it again. onEvent answers SignEvent by signing the SDK's
 * string with the app secret and passing the result back through ObservableManager. It answers
 * MessageEvent codes "2" and "1" by sending the token through YzDao together with the user's phone
 * number from UserDao. netDone reacts to results tagged "sendlmzxtoken" and, on status 200, moves
 * to the next activity that YzDao chooses.
 */
package loan.kmmob.com.loan2.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.test.espresso.core.deps.guava.eventbus.Subscribe;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.until.ToastUtil;
import com.bralavo.altsdk.widget.TopBar;

import java.util.HashMap;

import kangcheng.com.lmzx_android_sdk_v10.bean.MessageEvent;
import kangcheng.com.lmzx_android_sdk_v10.bean.SignEvent;
import kangcheng.com.lmzx_android_sdk_v10.commom.sdk.LmzxSDK;
import kangcheng.com.lmzx_android_sdk_v10.commom.sdk.LmzxSdkImpl;
import kangcheng.com.lmzx_android_sdk_v10.ui.BaseActivity;
import kangcheng.com.lmzx_android_sdk_v10.util.callback.ObservableManager;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.UserDao;
import loan.kmmob.com.loan2.dao.YzDao;
import loan.kmmob.com.loan2.ui.widget.ProgressTip;
import loan.kmmob.com.loan2.until.Config;
import loan.kmmob.com.loan2.until.OutterSignUtils;

import okhttp3.Call;

public class LMZXMobileActivity extends BaseActivity implements BackRest.DoInView {
    @BindView(R.id.bt_lmzx_mobile_start)
    Button btLmzxMobileStart;
    @BindView(R.id.tv_lmzx_mobile_reason)
    TextView tvLmzxMobileReason;
    @BindView(R.id.tb)
    TopBar tb;
    @BindView(R.id.pt_tip)
    ProgressTip ptTip;
    /**
     * SEARCH_SUCCESS and PENDING both hold "1", so the PENDING check in onEvent also matches the
     * search-success code.
     */
    public static final String LOGIN_SUCCESS_OUT = "0";
    public static final String SEARCH_SUCCESS = "1";
    public static final String LOGIN_SUCCESS = "2";
    public static final String PENDING = "1";
    @Override
    @TargetApi(21)
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before setContentView so the layout inflates with it, and
        // ButterKnife.bind must follow setContentView or the bound views would not be found.
        super.onCreate(savedInstanceState);
        //配置基本参数
        setTheme(R.style.BralavoAppTheme);
        setContentView(R.layout.activity_lmzx_mobile);
        ButterKnife.bind(this);
        // Environment, display options and the event registration are set on the singleton before
        // start() so the events the flow raises reach onEvent.
        LmzxSDK lmzxSDK = LmzxSdkImpl.getInstance();
        lmzxSDK.setEnv(this,"https://api.limuzhengxin.com/api/gateway");
        lmzxSDK.showResult(this,true);
        lmzxSDK.setAgreeText(this,"授权协议");//协议名称
        lmzxSDK.registEvent(this);//SDK 核心成员:EventBus的注册必须要

        //传入唯一标识
        LmzxSdkImpl.getInstance().initOperatorPreNo(this,"",true);

        LmzxSdkImpl.getInstance().setButtonStyle(this,Color.parseColor("#1E81D6"));
        //设置标题栏背景色
        LmzxSdkImpl.getInstance().setBannerColor(this,Color.parseColor("#1E81D6"));
        // The flow starts as soon as the screen opens; ptTip and the top bar are set up after
        // start() returns.
        LM_Mobile("0", Config.LMZX_CALL_BACK);
        ptTip.frView(YzDao.getInstance().getPtData());
        tb.setTopBarLisener(new TopBar.TopBarLisener() {
            @Override
            public void back() {
                finish();
            }
            @Override
            public void more() {

            }
        });

    }

    /**
     * For a SignEvent, the secret is appended to the SDK's sign string before hashing, so a sign
     * string "a=1" hashes as "a=1" immediately followed by the secret. The SHA-1 result goes back
     * under the key "sign".
     */
    @Subscribe
    public void onEvent(Object object) {
        if (object instanceof SignEvent) {
            String key = Config.LMZX_API_SECRET;
            String fullStr = ((SignEvent)object).getSignStr().concat(key);
            String sign = OutterSignUtils.getSha1(this,fullStr);
            HashMap<String,Object> map = new HashMap<>();
            map.put("sign",sign);
            ObservableManager.getInstance().doLogic("sign",map);
        }
        if(object instanceof MessageEvent){
            // Code "0" is ignored. Code "2" sends the token and returns, and code "1" sends it
            // too. Any other code does nothing.
            if(!LOGIN_SUCCESS_OUT.equals((((MessageEvent) object).getCode()))){
                if(LOGIN_SUCCESS.equals((((MessageEvent) object).getCode()))){
                    //发送TOKEN
                    YzDao.getInstance().sendLMZXToken(this,((MessageEvent) object).getToken(), UserDao.getInstance().getUserData().getTel(),"1","mobile",((MessageEvent) object).getCode());
                    return;
                }

                if(PENDING.equals((((MessageEvent) object).getCode()))){
                    YzDao.getInstance().sendLMZXToken(this,((MessageEvent) object).getToken(), UserDao.getInstance().getUserData().getTel(),"1","mobile",((MessageEvent) object).getCode());
                }

            }


        }

    }
    /**
     * Passes the fixed function number 2, the caller's to value and the callback URL to the SDK's
     * start().
     */
    public void LM_Mobile(String to, String callBackUrl){
        LmzxSdkImpl.getInstance().start(this,2,to,callBackUrl);
    }
    @OnClick(R.id.bt_lmzx_mobile_start)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_lmzx_mobile_start:
                LM_Mobile("0", Config.LMZX_CALL_BACK);
                break;
        }
    }

    @Override
    public void netDone(String where, int code, Object ret) {
        // Only results tagged "sendlmzxtoken" are handled. On 200 the screen stays open if
        // nextNecAc(true) returns null. Otherwise it opens that class and finishes, so Back does
        // not return here.
        if(where.equals("sendlmzxtoken")) {
            if(code== 200) {
                ToastUtil.show("验证成功");
                Class c = YzDao.getInstance().nextNecAc(true);
                if (c == null) {
                    return;
                }
                startActivity(new Intent(this, c));
                finish();
            }else{
                ToastUtil.show("网络错误，请稍后重试");
            }
        }
    }

    @Override
    public void netFail(Call call) {
        ToastUtil.show("网络错误，请稍后重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
