/*
 * Owns the signed-in user's data. It restores that data from SharedPreferences when the singleton
 * is built, updates it from the register, login and refresh calls, and writes it back as JSON.
 * Login state depends only on whether the stored token is non-empty. setJp keeps the JPush alias
 * in step with the user, using the phone number passed through Tools.getM5, or the text "null"
 * when there is none. It runs at construction, after login and on logout.
 */
package loan.kmmob.com.loan2.dao;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.reflect.TypeToken;
import com.bralavo.altsdk.AltSdk;
import com.bralavo.altsdk.data.MySharedPregences;
import com.bralavo.altsdk.net.AltRequest;
import com.bralavo.altsdk.net.BackRest;
import com.bralavo.altsdk.net.GetData;
import com.bralavo.altsdk.net.MyNetCall;
import com.bralavo.altsdk.net.SendCode;
import com.bralavo.altsdk.tools.Tools;

import java.util.Set;

import loan.kmmob.com.loan2.MyApplication;
import loan.kmmob.com.loan2.bean.UserData;
import loan.kmmob.com.loan2.until.Config;

import okhttp3.Call;

public class UserDao {
    static UserDao userDao;
    /**
     * Key under which the JSON copy of userData is kept inside the Config.SP_NAME preferences.
     */
    public static String SP_USERDATA = "userdata";
    UserData userData;

    {
        // Runs before the constructor body, so userData is non-null when loadData starts; if
        // nothing is saved or parsing throws, this empty object stays.
        userData = new UserData();
    }

    public UserData getUserData() {
        return userData;
    }

    public void regist(final Object context, String tel, String pwd, String verify_code, String invite_code) {
        SendCode send = new SendCode();
        send.dataPut("tel", tel);
        send.dataPut("pwd", pwd);
        send.dataPut("verify_code", verify_code);
        send.dataPut("invite_code", invite_code);
        send.setSign(send.data);
        AltRequest.getCall(Config.USER_REGIST, send).enqueue(new MyNetCall<GetData<UserData>>() {
            @Override
            public void onResponse(int i, GetData<UserData> userDataGetData) {
                // Only a non-null data object replaces the user; this path neither saves nor
                // updates the JPush alias.
                if (null != userDataGetData.getData())
                    userData = userDataGetData.getData();
                BackRest.doInView(context, "regist", userDataGetData.getCode());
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

    public void login(final Object context, String tel, String pwd) {
        SendCode send = new SendCode();
        send.dataPut("tel", tel);
        send.dataPut("pwd", pwd);
        send.setSign(send.data);
        AltRequest.getCall(Config.USER_LOGIN, send).enqueue(new MyNetCall<GetData<UserData>>() {
            @Override
            public void onResponse(int i, GetData<UserData> userDataGetData) {
                // A reply without data resets to an empty UserData, so a login without data clears
                // the previous session before it is saved.
                if (null != userDataGetData.getData())
                    userData = userDataGetData.getData();
                else
                    userData = new UserData();
                // The alias is recomputed from the new tel before saving; null tells setJp to
                // derive it.
                setJp(null);
                saveData();
                BackRest.doInView(context, "login", userDataGetData.getCode());
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }
        });
    }

    public void fresh(final Object context) {
        SendCode send = new SendCode();
        // Location is sent only when known; otherwise the request carries just the signature.
        if (null != MyApplication.myLocation)
            send.dataPut("location", MyApplication.myLocation);
        send.setSign(send.data);
        AltRequest.getCall(Config.USER_FRESH, send).enqueue(new MyNetCall<GetData<UserData>>() {
            @Override
            public void onResponse(int i, GetData<UserData> userDataGetData) {
                if (null != userDataGetData.getData())
                    userData = userDataGetData.getData();
                // Saves even when the reply had no data, which rewrites the unchanged user.
                saveData();
                BackRest.doInView(context, "fresh", userDataGetData.getCode());
            }

            @Override
            public void onFailure(Call call) {
                BackRest.doFail(context, call);
            }
        });
    }

    public static synchronized UserDao getInstance() {
        if (null == userDao) {
            userDao = new UserDao();
        }
        return userDao;
    }

    public UserDao() {
        // Restores saved data first, so the setJp(null) that follows derives the alias from the
        // stored tel.
        loadData();
        setJp(null);
    }

    public void loadData() {
        try {
            SharedPreferences sp = MySharedPregences.getSharedPregences(Config.SP_NAME);
            String data = sp.getString(SP_USERDATA, "");
            if (!TextUtils.isEmpty(data)) {
                // Parsed with AltSdk's shared Gson; a parse error goes to the catch and keeps the
                // current userData.
                userData = AltSdk.getInstance().gson.fromJson(data, new TypeToken<UserData>() {
                }.getType());
            }
        } catch (Exception e) {
            Log.v("userdao", e.getMessage());
        } finally {
            // only whether a token is present, never the token itself
            Log.v("token", "" + !TextUtils.isEmpty(userData.getToken()));
        }
    }

    public void saveData() {
        if (null != userData) {
            try {
                SharedPreferences sp = MySharedPregences.getSharedPregences(Config.SP_NAME);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(SP_USERDATA, AltSdk.getInstance().gson.toJson(userData));
                // commit writes synchronously and returns only when the write is done.
                editor.commit();
            } catch (Exception e) {
                Log.v("userdao", e.getMessage());
            }
        }
    }

    public boolean isLogin() {
        return null != userData && !TextUtils.isEmpty(userData.getToken());
    }

    public void loginOut() {
        // The literal "null" alias is set while the old data is still present; passing Java null
        // here would derive the alias from the old tel.
        setJp("null");
        userData = new UserData();
        saveData();
    }

    void setJp(String tmp) {
        if (tmp == null) {
            // With no alias given, an empty tel becomes "null" and any other tel becomes its
            // Tools.getM5 value.
            tmp = getUserData().getTel();
            if (TextUtils.isEmpty(tmp)) {
                tmp = "null";
            } else {
                tmp = Tools.getM5(tmp);
            }
        }
        // JPush is stopped and re-initialised with the application context on every alias change,
        // including at construction.
        JPushInterface.onKillProcess(MyApplication.context);
        JPushInterface.init(MyApplication.context);
        JPushInterface.setAlias(MyApplication.context, tmp, new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                // Once the alias result arrives, push is resumed if it is stopped, whatever the
                // result code.
                if (JPushInterface.isPushStopped(MyApplication.context)) {
                    JPushInterface.resumePush(MyApplication.context);
                }
            }
        });
    }

}
