/*
 * Runs the LMZX SDK flow with function number 3 and sends its result to the app's server. onCreate
 * configures the SDK singleton, registers for its events and starts the flow at once. The start
 * button can start it again. Unlike the function-2 screen, it makes no initOperatorPreNo call.
 * onEvent signs SDK sign requests with the app secret via SHA-1 and hands the result back through
 * ObservableManager. For message codes "2" and "1" it sends the token with the user's phone number
 * through YzDao. netDone moves on to YzDao's next required activity after a 200 "sendlmzxtoken"
 * result. It also shows a duplicate-submission toast for code 1001 on "gettb".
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

public class LMZXTaoBaoActivity extends BaseActivity implements BackRest.DoInView {

    @BindView(R.id.bt_lmzx_taobao_start)
    Button btLmzxTaobaoStart;

    @BindView(R.id.tv_lmzx_taobao_reason)
    TextView tvLmzxTaobaoReason;
    @BindView(R.id.tb)
    TopBar tb;
    @BindView(R.id.pt_tip)
    ProgressTip ptTip;

    /**
     * PENDING and SEARCH_SUCCESS share "1", so onEvent's PENDING branch also fires for the
     * search-success code.
     */
    public static final String LOGIN_SUCCESS_OUT = "0";
    public static final String SEARCH_SUCCESS = "1";
    public static final String LOGIN_SUCCESS = "2";
    public static final String PENDING = "1";

    @Override
    @TargetApi(21)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme has to precede setContentView so inflation uses it, and bind() has to follow
        // it so the ids resolve.
        setTheme(R.style.BralavoAppTheme);
        setContentView(R.layout.activity_lmzx_taobao);
        ButterKnife.bind(this);
        // All SDK settings and the event registration come before start() so the flow uses them
        // and its events reach onEvent.
        LmzxSDK lmzxSDK = LmzxSdkImpl.getInstance();
        lmzxSDK.setEnv(this,"https://api.limuzhengxin.com/api/gateway");
        lmzxSDK.showResult(this,true);
        lmzxSDK.setAgreeText(this,"授权协议");//协议名称
        lmzxSDK.registEvent(this);//SDK 核心成员:EventBus的注册必须要
        LmzxSdkImpl.getInstance().setButtonStyle(this,Color.parseColor("#1E81D6"));
        LmzxSdkImpl.getInstance().setBannerColor(this,Color.parseColor("#1E81D6"));

        // The flow starts immediately; the progress tip and top bar are set up only after start()
        // returns.
        LM_Taobao("0", Config.LMZX_CALL_BACK);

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
    @Subscribe
    public void onEvent(Object object) {
        // The secret is appended to the SDK's sign string before hashing, so a sign string "a=1"
        // hashes as "a=1" followed by the secret. The digest is returned under the key "sign".
        if (object instanceof SignEvent) {
            String key = Config.LMZX_API_SECRET;
            String fullStr = ((SignEvent)object).getSignStr().concat(key);
            String sign = OutterSignUtils.getSha1(this,fullStr);
            HashMap<String,Object> map = new HashMap<>();
            map.put("sign",sign);
            ObservableManager.getInstance().doLogic("sign",map);
        }
        if(object instanceof MessageEvent){
            // As on the mobile screen, codes "2" and "1" send the token. Codes "0" and any others
            // do nothing.
            if(!LOGIN_SUCCESS_OUT.equals((((MessageEvent) object).getCode()))){
                if(LOGIN_SUCCESS.equals((((MessageEvent) object).getCode()))){
                    //发送TOKEN
                    YzDao.getInstance().sendLMZXToken(this,((MessageEvent) object).getToken(), UserDao.getInstance().getUserData().getTel(),"1","taobao",((MessageEvent) object).getCode());
                    return;
                }

                if(PENDING.equals((((MessageEvent) object).getCode()))){
                    YzDao.getInstance().sendLMZXToken(this,((MessageEvent) object).getToken(), UserDao.getInstance().getUserData().getTel(),"1","taobao",((MessageEvent) object).getCode());
                    return;
                }

            }


        }

    }
    /**
     * Passes the fixed function number 3, the given type and the callback URL to the SDK's
     * start().
     */
    public void LM_Taobao(String type, String callBackUrl){

        LmzxSdkImpl.getInstance().start(this,3,type,callBackUrl);
    }
    @OnClick(R.id.bt_lmzx_taobao_start)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_lmzx_taobao_start:
                LM_Taobao("0", Config.LMZX_CALL_BACK);
                break;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A "sendlmzxtoken" result with 200 toasts success and opens nextNecAc(true). If that returns
     * null it stays here, and otherwise it finishes so Back skips this screen. Any other status
     * shows the network-error toast.
     */
    @Override
    public void netDone(String where, int code, Object ret) {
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
        // Checked separately from the branch above, but a single tag cannot match both. Codes -1
        // and 0 are silent, 1001 reports a duplicate submission, and every other code is ignored.
        if("gettb".equals(where)){
            switch (code){
                case -1:
                    break;
                case 1001:
                    ToastUtil.show("不允许重复提交");
                    break;
                case 0:

                    break;
            }
        }
    }

    @Override
    public void netFail(Call call) {
        ToastUtil.show("网络错误，请稍后重试");
    }

}
