/*
 * Groups one-off server calls that keep no state: the about info, feedback, two code calls built
 * from a caller's map, and an SMS code request for a phone number. Each builds a SendCode, signs
 * its data and enqueues it through AltRequest. Results go back through BackRest.doInView under a
 * per-call key with the server code, and network failures go through BackRest.doFail with the
 * call. getAbout is the only call that passes data on, and fdCode and smsCode also turn
 * onResponseError into doFail with a null call.
 */
package loan.kmmob.com.loan2.dao;

import android.content.Context;

import com.bralavo.altsdk.net.AltRequest;
import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.net.GetData;
import com.bralavo.altsdk.net.MyNetCall;
import com.bralavo.altsdk.net.SendCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import loan.kmmob.com.loan2.bean.About;
import loan.kmmob.com.loan2.until.Config;

import okhttp3.Call;

public class OtherDao {
    static OtherDao otherDao;

    /**
     * Takes an Android Context, where smsCode accepts any Object.
     */
    public void getAbout(final Context context) {
        SendCode send = new SendCode();
        send.setSign(send.data);
        AltRequest.getCall(Config.USER_ABOUT, send).enqueue(new MyNetCall<GetData<ArrayList<About>>>() {
            @Override
            public void onResponse(int i, GetData<ArrayList<About>> aboutGetData) {
                if (0 == aboutGetData.getCode()) {
                    // The About list goes to the view as an extra argument, since this class does
                    // not keep it.
                    BackRest.doInView(context, "getabout", aboutGetData.getCode(), aboutGetData.getData());
                } else {
                    // A non-zero code is reported like a transport failure, with null in place of
                    // the call.
                    BackRest.doFail(context, null);
                }
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }
        });
    }

    public void sendFeed(final Context context, Map map) {
        SendCode send = new SendCode();
        // The map must be a HashMap at runtime or the cast throws ClassCastException; it is sent
        // and signed as it is.
        send.data = (HashMap) map;
        send.setSign(send.data);
        AltRequest.getCall(Config.USER_FEEDBACK, send).enqueue(new MyNetCall<GetData<Object>>() {
            @Override
            public void onResponse(int i, GetData<Object> body) {
                if (0 == body.getCode())
                    BackRest.doInView(context, "sendfeed", body.getCode());
                else
                    BackRest.doInView(context, "sendfeed", body.getCode());
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }
        });
    }

    public void reCode(final Context context, Map map) {
        SendCode send = new SendCode();
        // Same cast rule as sendFeed: the caller's HashMap becomes the signed request data
        // unchanged.
        send.data = (HashMap) map;
        send.setSign(send.data);
        AltRequest.getCall(Config.USER_RECODE, send).enqueue(new MyNetCall<GetData<Object>>() {
            @Override
            public void onResponse(int i, GetData<Object> body) {
                if (0 == body.getCode())
                    BackRest.doInView(context, "recode", body.getCode());
                else
                    BackRest.doInView(context, "recode", body.getCode());
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }
        });
    }

    public void fdCode(final Context context, Map map) {
        SendCode send = new SendCode();
        // The caller's map must again be a HashMap and is signed with exactly the entries it
        // holds.
        send.data = (HashMap) map;
        send.setSign(send.data);
        AltRequest.getCall(Config.USER_FDCODE, send).enqueue(new MyNetCall<GetData<Object>>() {
            @Override
            public void onResponse(int i, GetData<Object> body) {
                if (0 == body.getCode())
                    BackRest.doInView(context, "fdcode", body.getCode());
                else
                    BackRest.doInView(context, "fdcode", body.getCode());
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }

            @Override
            public void onResponseError(int i, String s) {
                // After the base handling, the error reaches the view through doFail with a null
                // call instead of as an "fdcode" result.
                super.onResponseError(i, s);
                BackRest.doFail(context, null);
            }
        });
    }

    public void smsCode(final Object context, String phone) {
        SendCode send = new SendCode();
        // The phone number goes under "tel" and is signed along with it.
        send.dataPut("tel", phone);
        send.setSign(send.data);
        AltRequest.getCall(Config.USER_SMS, send).enqueue(new MyNetCall<GetData<Object>>() {
            @Override
            public void onResponse(int i, GetData<Object> body) {
                if (0 == body.getCode())
                    BackRest.doInView(context, "smscode", body.getCode());
                else
                    BackRest.doInView(context, "smcode", body.getCode());
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }

            @Override
            public void onResponseError(int i, String s) {
                // Routes response errors to doFail with a null call, the same way fdCode does.
                super.onResponseError(i, s);
                BackRest.doFail(context, null);
            }
        });
    }

    /**
     * Created lazily; synchronized so the first concurrent callers share one instance.
     */
    public static synchronized OtherDao getInstance() {
        if (null == otherDao) {
            otherDao = new OtherDao();
        }
        return otherDao;
    }

}
