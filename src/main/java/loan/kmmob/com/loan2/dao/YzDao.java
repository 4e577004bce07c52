package loan.kmmob.com.loan2.dao;

import com.bralavo.altsdk.net.AltRequest;
import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.net.GetData;
import com.bralavo.altsdk.net.MyNetCall;
import com.bralavo.altsdk.net.SendCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import loan.kmmob.com.loan2.adapter.YZAdapter;
import loan.kmmob.com.loan2.bean.YzConfig;
import loan.kmmob.com.loan2.ui.InfoActivity;
import loan.kmmob.com.loan2.ui.LMZXMobileActivity;
import loan.kmmob.com.loan2.ui.LMZXTaoBaoActivity;
import loan.kmmob.com.loan2.ui.ZmxyActivity;
import loan.kmmob.com.loan2.until.Config;

import okhttp3.Call;

/**
 * The user's verification steps, in the server's order, and the screen each step opens.
 */
public class YzDao {
    static YzDao yzDao;
    /**
     * The steps this app has a screen for; the others (contact, face) are passed over.
     */
    static Map<String, Class> screens = new HashMap<>();

    static {
        screens.put(Config.VERIFY_PERSON, InfoActivity.class);
        screens.put(Config.VERIFY_ZMXY, ZmxyActivity.class);
        screens.put(Config.VERIFY_MOBILE, LMZXMobileActivity.class);
        screens.put(Config.VERIFY_TAOBAO, LMZXTaoBaoActivity.class);
    }

    List<YzConfig> yzConfig = new ArrayList<>();

    public static synchronized YzDao getInstance() {
        if (null == yzDao) {
            yzDao = new YzDao();
        }
        return yzDao;
    }

    public List<YzConfig> getYzConfig() {
        return yzConfig;
    }

    /**
     * Code 0 replaces the steps and reports "getyz"; any other code reports "getyzerror".
     */
    public void getYz(final Object context) {
        SendCode send = new SendCode();
        send.setSign(send.data);
        AltRequest.getCall(Config.USER_YZ, send).enqueue(new MyNetCall<GetData<ArrayList<YzConfig>>>() {
            @Override
            public void onResponse(int i, GetData<ArrayList<YzConfig>> body) {
                if (0 == body.getCode()) {
                    yzConfig = body.getData();
                    BackRest.doInView(context, "getyz", body.getCode());
                } else {
                    BackRest.doInView(context, "getyzerror", body.getCode());
                }
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }

            @Override
            public void onResponseError(int i, String s) {
                super.onResponseError(i, s);
                BackRest.doFail(context, null);
            }
        });
    }

    /**
     * Index of the step with this name, or -1.
     */
    public int WhereAreYou(String name) {
        for (int i = 0; i < yzConfig.size(); i++) {
            if (yzConfig.get(i).getName().equals(name))
                return i;
        }
        return -1;
    }

    /**
     * The screen of the first step with a screen that is neither submitted nor passed, or
     * null when none is left. With done, that first step is the caller's, just submitted: it is
     * marked submitted and the screen of the step after it is given.
     */
    public Class nextNecAc(boolean done) {
        for (YzConfig config : yzConfig) {
            Class cls = screens.get(config.getName());
            if (cls == null || config.getResult() == YZAdapter.UP_SUCCESS
                    || config.getResult() == YZAdapter.CHECK_SUCCESS)
                continue;
            if (done) {
                config.setResult(YZAdapter.UP_SUCCESS);
                done = false;
                continue;
            }
            return cls;
        }
        return null;
    }

    /**
     * The steps the user goes through in this app, for the progress tip.
     */
    public List<YzConfig> getPtData() {
        List<YzConfig> steps = new ArrayList<>();
        for (YzConfig config : yzConfig) {
            if (screens.containsKey(config.getName()))
                steps.add(config);
        }
        return steps;
    }

    public void upInfo(final Object context, Map info) {
        SendCode send = new SendCode();
        send.data = (HashMap) info;
        send.setSign(send.data);
        AltRequest.getCall(Config.USER_UPINFO, send).enqueue(new MyNetCall<GetData<Object>>() {
            @Override
            public void onResponse(int i, GetData<Object> body) {
                BackRest.doInView(context, "upinfo", body.getCode());
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }

            @Override
            public void onResponseError(int i, String s) {
                super.onResponseError(i, s);
                BackRest.doFail(context, null);
            }
        });
    }

    /**
     * Reports "getzmxy" with the page's URL as the result.
     */
    public void getZmxy(final Object context) {
        SendCode send = new SendCode();
        send.setSign(send.data);
        AltRequest.getCall(Config.USER_ZMXY, send).enqueue(new MyNetCall<GetData<String>>() {
            @Override
            public void onResponse(int i, GetData<String> body) {
                BackRest.doInView(context, "getzmxy", body.getCode(), body.getData());
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }

            @Override
            public void onResponseError(int i, String s) {
                super.onResponseError(i, s);
                BackRest.doFail(context, null);
            }
        });
    }

    /**
     * Hands the LMZX token of a finished check (type "mobile" or "taobao") to the server, which
     * answers 200 once it has it.
     */
    public void sendLMZXToken(final Object context, String token, String tel, String status, String type, String code) {
        SendCode send = new SendCode();
        send.dataPut("token", token);
        send.dataPut("tel", tel);
        send.dataPut("status", status);
        send.dataPut("type", type);
        send.dataPut("code", code);
        send.setSign(send.data);
        AltRequest.getCall(Config.USER_LMZX_TOKEN, send).enqueue(new MyNetCall<GetData<Object>>() {
            @Override
            public void onResponse(int i, GetData<Object> body) {
                BackRest.doInView(context, "sendlmzxtoken", body.getCode());
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }

            @Override
            public void onResponseError(int i, String s) {
                super.onResponseError(i, s);
                BackRest.doFail(context, null);
            }
        });
    }
}
