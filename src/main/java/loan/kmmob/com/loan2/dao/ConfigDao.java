/*
 * Holds the server's system configuration in a singleton. getConfig signs an empty request, swaps
 * in the returned ConfigBean on code 0, and reports "getconfig" with the code on every response.
 * isConfig and isUpLoad read whichever bean is current, which is an empty ConfigBean until a fetch
 * succeeds.
 */
package loan.kmmob.com.loan2.dao;

import android.text.TextUtils;

import com.bralavo.altsdk.net.AltRequest;
import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.net.GetData;
import com.bralavo.altsdk.net.MyNetCall;
import com.bralavo.altsdk.net.SendCode;

import loan.kmmob.com.loan2.bean.ConfigBean;
import loan.kmmob.com.loan2.until.Config;

import okhttp3.Call;

public class ConfigDao {
    static ConfigDao configDao;
    ConfigBean configs = new ConfigBean();

    public ConfigBean getConfigs() {
        return configs;
    }

    public void getConfig(final Object context) {
        SendCode send = new SendCode();
        send.setSign(send.data);
        AltRequest.getCall(Config.SYSTEM_CONFIG, send).enqueue(new MyNetCall<GetData<ConfigBean>>() {
            @Override
            public void onResponse(int code, GetData<ConfigBean> body) {
                if (0 == body.getCode()) {
                    configs = body.getData();
                }
                BackRest.doInView(context, "getconfig", body.getCode());
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }
        });
    }

    public static synchronized ConfigDao getInstance() {
        if (null == configDao) {
            configDao = new ConfigDao();
        }
        return configDao;
    }

    public boolean isConfig() {
        // True when the bean exists and at least one of default_qq or tel_400 is non-empty; for
        // example, an empty qq with a filled tel_400 gives true.
        return null != configs && (!TextUtils.isEmpty(configs.getDefault_qq()) || !TextUtils.isEmpty(configs.getTel_400()));
    }

    public boolean isUpLoad() {
        // Only the value 1 counts as on; 0 and 2 both give false.
        return configs.getIs_uploading() == 1;
    }
}
