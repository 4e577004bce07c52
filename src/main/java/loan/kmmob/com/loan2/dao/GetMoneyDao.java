/*
 * Makes two server calls for borrowing money, shared through a singleton. getConfig loads the list
 * of money configuration entries, replaces the stored reference on code 0, and reports
 * "getmoneyconfig" with the code either way. applyMoney sends the caller's map as the signed
 * request body and only relays the result code as "applymoney", keeping no state. Network failures
 * in both go to BackRest.doFail with the call.
 */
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

import loan.kmmob.com.loan2.bean.GetMoneyConfigBean;
import loan.kmmob.com.loan2.until.Config;

import okhttp3.Call;

public class GetMoneyDao {

    static GetMoneyDao getMoneyDao;
    List<GetMoneyConfigBean> getMoneyConfig = new ArrayList<>();

    public List<GetMoneyConfigBean> getGetMoneyConfig() {
        return getMoneyConfig;
    }

    public void getConfig(final Object context) {
        SendCode send = new SendCode();
        send.setSign(send.data);
        AltRequest.getCall(Config.USER_MONEY_CONFIG, send).enqueue(new MyNetCall<GetData<ArrayList<GetMoneyConfigBean>>>() {
            @Override
            public void onResponse(int code, GetData<ArrayList<GetMoneyConfigBean>> body) {
                if (0 == body.getCode()) {
                    getMoneyConfig = body.getData();
                }
                BackRest.doInView(context, "getmoneyconfig", body.getCode());
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }
        });
    }

    public void applyMoney(final Object context, Map info) {
        SendCode send = new SendCode();
        // The cast needs info to be a HashMap at runtime; any other Map type throws
        // ClassCastException before anything is sent. The map itself becomes the request data, so
        // the signature added next covers the caller's entries.
        send.data = (HashMap) info;
        send.setSign(send.data);
        AltRequest.getCall(Config.USER_MONEY_APPLAY, send).enqueue(new MyNetCall<GetData<Object>>() {
            @Override
            public void onResponse(int i, GetData<Object> getData) {
                // The code is passed on unchanged, and the view decides what it means.
                BackRest.doInView(context, "applymoney", getData.getCode());
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }

        });
    }

    public static synchronized GetMoneyDao getInstance() {
        if (null == getMoneyDao) {
            getMoneyDao = new GetMoneyDao();
        }
        return getMoneyDao;
    }

}
