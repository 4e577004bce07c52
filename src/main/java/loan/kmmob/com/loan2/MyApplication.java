/*
 * Sets up process-wide state when the app starts: it stores the application context in a static
 * field, starts the third-party SDKs, installs a hook that rebuilds the common request headers
 * before each request, and installs a global handler for server status codes. The static fields
 * are shared with the rest of the app, so onCreate must run before any code reads context, userDao
 * or location. Headers are read from userDao on every request, so the token header follows the
 * current login.
 */
package loan.kmmob.com.loan2;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.bralavo.altsdk.AltSdk;
import com.bralavo.altsdk.net.AltRequest;
import com.bralavo.altsdk.net.MyNetCall;
import com.bralavo.altsdk.tools.Version;
import com.bralavo.altsdk.until.ToastUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import kangcheng.com.lmzx_android_sdk_v10.commom.sdk.LmzxSDK;
import kangcheng.com.lmzx_android_sdk_v10.commom.sdk.LmzxSdkImpl;

import loan.kmmob.com.loan2.dao.UserDao;
import loan.kmmob.com.loan2.ui.LoginActivity;
import loan.kmmob.com.loan2.until.Config;

public class MyApplication extends Application {

    /**
     * Application context, assigned first in onCreate; initJG, initLoc and the header hook all
     * read it.
     */
    public static Context context;

    public static SharedPreferences sp;
    public static LocationClient location;
    public static String[] myLocation;
    public static UserDao userDao;
    /**
     * Device description built once in initData, in the form "Android-brand:model:version", and
     * sent as the X-SYSTEM header.
     */
    String phoneStr = "";

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before initJG and initLoc, which both read this static field.
        context = getApplicationContext();

        AltSdk.initSdk(this);
        Fresco.initialize(this);
        //极光初始化
        initJG();
        initData();
        initLoc();
        //bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);

        LmzxSDK sdk = LmzxSdkImpl.getInstance();
        sdk.init(this, Config.LMZX_API_KEY, "YOUR_LMZX_UID", Config.LMZX_CALL_BACK);
    }


    void initData() {
        userDao = UserDao.getInstance();
        this.phoneStr = "Android-" + Version.getDeviceBrand() + ":" + Version.getSystemModel() + ":" + Version
                .getSystemVersion();
        // The callback runs before each request and replaces the whole header map, so values are
        // read fresh from userDao each time rather than cached.
        AltRequest.setRequestBefore(new AltRequest.RequestBefore() {
            @Override
            public void before() {
                Map<String, String> head = new HashMap<>();
                head.put("X-App-Version", "" + Version.getVersionName(context));
                head.put("X-SYSTEM", phoneStr);
                // If reading the token throws, for example when no user data is stored, X-Token is
                // left out, a toast is shown, and the remaining headers are still set.
                try {
                    head.put("X-Token", userDao.getUserData().getToken());
                } catch (Exception e) {
                    ToastUtil.show("用户名或密码错误");
                }
                head.put("X-APP-ID", "YOUR_APP_ID");
                head.put("X-MODULE", "USER");
                head.put("Accept", "application/json");
                AltRequest.setHead(head);
            }
        });

        // Codes are checked one by one: 300 and 400 clear the login and open the login screen, 500
        // to 503 only show a message, and any other code is ignored.
        MyNetCall.setMyNetGrobl(new MyNetCall.MyNetGrobl() {
            @Override
            public void groblError(int code) {
                if (300 == code) {
                    UserDao.getInstance().loginOut();
                    // The context is the application context, not an Activity, so
                    // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from it.
                    startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    ToastUtil.show("检测到该账户异地登陆");
                }
                if (400 == code) {
                    UserDao.getInstance().loginOut();
                    startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    ToastUtil.show("检测到该账户已被封锁");
                }
                if (500 == code) {
                    ToastUtil.show("网络错误");
                }
                if (501 == code) {
                    ToastUtil.show("系统维护升级中");
                }
                if (502 == code) {
                    ToastUtil.show("系统维护升级中");
                }
                if (503 == code) {
                    ToastUtil.show("当前应用版本太低");
                }
            }
        });
    }

    /**
     * 百度定位客户端
     */
    public void initLoc() {
        // Only configures the client; nothing here starts it, so location requests must be started
        // elsewhere.
        location = new LocationClient(context);
        LocationClientOption mOption = new LocationClientOption();
        mOption.setPriority(1);
        mOption.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        mOption.setCoorType("bd09ll");//可选
        mOption.setScanSpan(0);//可选
        mOption.setIsNeedAddress(true);//可选，设置是否需要地址信息
        mOption.setOpenGps(false);//可选，设置是否使用gps
        mOption.setIsNeedLocationDescribe(true);//可选，设置是否需要地址描述
        mOption.setNeedDeviceDirect(false);//可选，设置是否需要设备方向结果
        mOption.setLocationNotify(false);//可选，设置是否当gps有效时按照1S/1次频率输出GPS结果
        mOption.setIgnoreKillProcess(true);//可选，设置是否在stop的时候杀死定位进程
        mOption.setIsNeedLocationDescribe(true);//可选，设置是否需要位置语义化结果
        mOption.setIsNeedLocationPoiList(true);//可选，设置是否需要POI结果
        mOption.SetIgnoreCacheException(false);//可选
        mOption.setIsNeedAltitude(false);//可选，设置定位时是否需要海拔信息
        mOption.setTimeOut(200);
        location.setLocOption(mOption);
    }

    /**
     * 初始化极光
     */
    public void initJG() {
        // Push is initialized only when it reports no connection, so an already-connected service
        // is not set up again.
        if (!JPushInterface.getConnectionState(context)) {
            JPushInterface.init(this);
        }
    }
}
