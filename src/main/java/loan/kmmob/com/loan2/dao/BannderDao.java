/*
 * Fetches banner entries for the view through a lazily created singleton. getBanner signs an empty
 * request, and a code of 0 replaces the banners reference with the returned list. Every response,
 * success or not, is reported to the context as "getbanner" with its code, while transport
 * failures go to BackRest.doFail.
 */
package loan.kmmob.com.loan2.dao;

import com.bralavo.altsdk.net.AltRequest;
import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.net.GetData;
import com.bralavo.altsdk.net.MyNetCall;
import com.bralavo.altsdk.net.SendCode;

import java.util.ArrayList;
import java.util.List;

import loan.kmmob.com.loan2.bean.Banner;
import loan.kmmob.com.loan2.until.Config;

import okhttp3.Call;

public class BannderDao {
    public static BannderDao bannderDao;
    List<Banner> banners = new ArrayList<>();

    /**
     * Returns the current reference; a successful fetch assigns a new list, so a list returned
     * earlier is not updated.
     */
    public List<Banner> getBanners() {
        return banners;
    }

    public void getBanner(final Object context) {
        SendCode send = new SendCode();
        send.setSign(send.data);
        AltRequest.getCall(Config.USER_BANNER, send).enqueue(new MyNetCall<GetData<ArrayList<Banner>>>() {
            @Override
            public void onResponse(int code, GetData<ArrayList<Banner>> body) {
                if (0 == body.getCode()) {
                    // Replaces the reference instead of clearing and refilling the old list.
                    banners = body.getData();
                }
                BackRest.doInView(context, "getbanner",body.getCode());
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }
        });
    }

    public static synchronized BannderDao getInstance() {
        if (null == bannderDao) {
            bannderDao = new BannderDao();
        }
        return bannderDao;
    }

}
