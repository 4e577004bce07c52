/*
 * These tests follow one user through verification: the home button's choice of first screen, the
 * step list and progress page, the personal form with camera photos and a geocoded address, the
 * zhima web page, and the carrier and Taobao SDK screens. They set server state with admin and
 * read it back with state() and step(). open() moves a test from one screen to the next by taking
 * the started intent and building the target screen from it.
 */
package loan.kmmob.com.loan2.ui;

import static loan.kmmob.com.loan2.ui.AccountTest.waitForToast;
import static loan.kmmob.com.loan2.ui.HomeTest.next;
import static loan.kmmob.com.loan2.ui.HomeTest.tap;
import static loan.kmmob.com.loan2.ui.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.test.espresso.core.deps.guava.eventbus.Subscribe;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kangcheng.com.lmzx_android_sdk_v10.bean.MessageEvent;
import kangcheng.com.lmzx_android_sdk_v10.bean.SignEvent;
import kangcheng.com.lmzx_android_sdk_v10.commom.sdk.LmzxSdkImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import loan.kmmob.com.loan2.BackendTest;
import loan.kmmob.com.loan2.MyApplication;
import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.ConfigDao;
import loan.kmmob.com.loan2.dao.UserDao;
import loan.kmmob.com.loan2.dao.YzDao;
import loan.kmmob.com.loan2.until.Config;

/**
 * The verification flow for a user in status 0, against the stand-in: its start, the list, the
 * progress page and each step.
 */
public class VerifyTest extends BackendTest {
    /**
     * The user these tests log in as; step() and the admin bodies address that user by this
     * number.
     */
    static final String TEL = "13800000000";

    /**
     * Reads this user's record for one step, e.g. {result, reason} plus token on the SDK steps,
     * from the server state.
     */
    static JsonObject step(String name) {
        return state().getAsJsonObject("users").getAsJsonObject(TEL).getAsJsonObject("steps").getAsJsonObject(name);
    }

    /** The steps the home button or the list would have loaded before a step screen opens. */
    static void loadSteps() {
        // getYz(null) starts the load, and the wait ends once YzDao holds a non-empty step
        // configuration.
        YzDao.getInstance().getYz(null);
        waitFor(() -> !YzDao.getInstance().getYzConfig().isEmpty());
    }

    static <T extends Activity> T open(Class<T> screen, Activity from) {
        // Waits until the screen has started something, then takes that intent and checks its
        // target by full class name. It builds the target screen from the same intent, so the
        // extras arrive, and runs it through setup.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = next(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void homeButtonOpensTheFirstStepOrTheLeaseForm() {
        login(TEL);
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> true);
        // For this status-0 user, the start button opens the personal information step.
        tap(main, R.id.bt_start);
        open(InfoActivity.class, main);

        // Once is_uploading is set and the config is reloaded, the same button opens the lease
        // form instead.
        admin("/admin/config", "{\"is_uploading\":1}");
        ConfigDao.getInstance().getConfig(null);
        waitFor(ConfigDao.getInstance()::isUpLoad);
        tap(main, R.id.bt_start);
        open(InfoActivityF.class, main);
    }

    @Test
    public void listAndProgressShowTheSteps() {
        login(TEL);
        // PERSON is passed (2), CONTACT submitted (1), FACE failed (3) with a reason, and ZMXY
        // rejected (4). MOBILE and TAOBAO keep their default 0.
        admin("/admin/user", "{\"tel\":\"" + TEL + "\",\"steps\":{\"VERIFY_PERSON\":2,\"VERIFY_CONTACT\":1,"
                + "\"VERIFY_FACE\":{\"result\":3,\"reason\":\"照片模糊\"},\"VERIFY_ZMXY\":4}}");
        YZAllActivity list = Robolectric.setupActivity(YZAllActivity.class);
        // The list shows all six steps, whatever their results.
        waitFor(() -> ((ListView) list.findViewById(R.id.ls_yz)).getCount() == 6);
        assertEquals("继续认证", text(list, R.id.bt_commit));
        // The button reads 继续认证 and opens ZmxyActivity, the step whose result is 4.
        tap(list, R.id.bt_commit);
        open(ZmxyActivity.class, list);

        ProgressActivity progress = Robolectric.setupActivity(ProgressActivity.class);
        // As asserted here, the progress text maps each result: 2 gives 审核通过, 1 gives 已提交, 3 gives
        // 审核失败 plus the reason, 4 gives 被拒绝, and 0 gives 未提交.
        waitFor(() -> text(progress, R.id.tv_progress_info).equals("基本信息审核通过"));
        assertEquals("紧急联系人资料已提交", text(progress, R.id.tv_progress_contact));
        assertEquals("人脸识别审核失败：照片模糊", text(progress, R.id.tv_progress_face));
        assertEquals("芝麻信用资料被拒绝", text(progress, R.id.tv_progress_zmxy));
        assertEquals("运营商未提交", text(progress, R.id.tv_progress_mobile));

        admin("/admin/config", "{\"maintenance\":501}");
        ProgressActivity maintained = Robolectric.setupActivity(ProgressActivity.class);
        waitFor(() -> !maintained.pd.isShowing());
        assertTrue(ShadowToast.showedToast("系统维护升级中"));
        admin("/admin/config", "{\"maintenance\":0}");

        // After logging out, the progress screen is expected to show a 系统提示 dialog and leave its
        // scroll view invisible.
        UserDao.getInstance().loginOut();
        ProgressActivity down = Robolectric.setupActivity(ProgressActivity.class);
        waitFor(() -> "系统提示".equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString()));
        assertEquals(View.INVISIBLE, down.findViewById(R.id.sv_progress).getVisibility());
    }

    /** As the camera does: the photo lands in the file the screen asked for. */
    static void takePhoto(InfoActivity info, int slot) throws Exception {
        // The camera intent is taken, the bytes are written to info.image, and RESULT_OK is
        // delivered as the camera would. Each slot gets different bytes because the slot id is
        // part of the text.
        tap(info, slot);
        Intent camera = next(info);
        Files.write(info.image.toPath(), ("photo " + slot).getBytes());
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void personalInformationStep() throws Exception {
        login(TEL);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "上海市黄浦区南京东路1号");
        address.setAdminArea("上海市");
        address.setLocality("上海市");
        address.setSubLocality("黄浦区");
        address.setThoroughfare("南京东路");
        // The location comes from the network provider's last fix. Geocoding goes through the
        // Geocoder held in MyApplication.location, reached by reflection and set to return the one
        // Shanghai address.
        Field geocoder = LocationClient.class.getDeclaredField("geocoder");
        geocoder.setAccessible(true);
        shadowOf((Geocoder) geocoder.get(MyApplication.location)).setFromLocation(List.of(address));
        loadSteps();
        InfoActivity info = Robolectric.setupActivity(InfoActivity.class);

        tap(info, R.id.tv_study);
        ViewGroup picker = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) picker.getChildAt(0)).setValue(3);
        picker.getChildAt(1).performClick();
        assertEquals("本科", text(info, R.id.tv_study));
        tap(info, R.id.address_j);
        // Tapping the address field fills it with the geocoded address line.
        waitFor(() -> text(info, R.id.address_j).equals("上海市黄浦区南京东路1号"));

        ((TextView) info.findViewById(R.id.et_name)).setText("张三");
        ((TextView) info.findViewById(R.id.et_idnum)).setText("110101199003070000");
        // The first ID is rejected and the second accepted. With name and ID valid, the next
        // complaint is the missing photos.
        tap(info, R.id.bt_next);
        assertEquals("身份证号码不合法", ShadowToast.getTextOfLatestToast());
        ((TextView) info.findViewById(R.id.et_idnum)).setText("110101199003076632");
        tap(info, R.id.bt_next);
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast());

        int[] slots = {R.id.ll_front, R.id.ll_behind, R.id.ll_hand_front, R.id.ll_hand_behind};
        int[] oks = {R.drawable.info_id_1_ok, R.drawable.info_id_2_ok, R.drawable.info_id_3_ok, R.drawable.info_id_4_ok};
        int[] views = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};
        for (int i = 0; i < 4; i++) {
            takePhoto(info, slots[i]);
            int view = views[i];
            int ok = oks[i];
            // A slot counts as done once its image view's background is the matching _ok drawable.
            // The lambda uses copies of view and ok because lambdas need effectively final locals.
            waitFor(() -> shadowOf(info.findViewById(view).getBackground()).getCreatedFromResId() == ok);
        }
        tap(info, R.id.bt_next);
        assertEquals("QQ不合法", ShadowToast.getTextOfLatestToast());
        ((TextView) info.findViewById(R.id.et_qq)).setText("123456");
        admin("/admin/user", "{\"tel\":\"13800000100\",\"info\":{\"id_num\":\"110101199003076632\",\"name\":\"李四\"}}");
        tap(info, R.id.bt_next);
        waitForToast("身份证电话和姓名不匹配");
        // Clearing that user's info lets the submission pass, and the screen moves on to
        // ZmxyActivity.
        admin("/admin/user", "{\"tel\":\"13800000100\",\"info\":{}}");
        tap(info, R.id.bt_next);
        open(ZmxyActivity.class, info);
        // A second submit from the same screen reaches the server, which refuses it with 不允许重复提交
        // because the step is now at 1.
        tap(info, R.id.bt_next);
        waitForToast("不允许重复提交");
        assertEquals(1, step("VERIFY_PERSON").get("result").getAsInt());
        // The stored province is the geocoded admin area.
        assertEquals("上海市", state().getAsJsonObject("users").getAsJsonObject(TEL).getAsJsonObject("info").get("province").getAsString());
    }

    @Test
    public void zhimaPageCallsBack() throws Exception {
        login(TEL);
        admin("/admin/user", "{\"tel\":\"" + TEL + "\",\"steps\":{\"VERIFY_PERSON\":1}}");
        loadSteps();
        ZmxyActivity zmxy = Robolectric.setupActivity(ZmxyActivity.class);
        WebView web = zmxy.findViewById(R.id.mw_web);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String page = shadowOf(web).getLastLoadedUrl();
        assertTrue(page.startsWith(Config.HOST + "/web/zmxy?token="));
        // The bridge object registered under Config.CALLBACK is fetched and called directly, as
        // the page's buttons would call it.
        ZmxyActivity.JavaJsBack back = (ZmxyActivity.JavaJsBack) shadowOf(web).getJavascriptInterface(Config.CALLBACK);
        back.callback(0);
        waitFor(() -> "授权失败".equals(ShadowToast.getTextOfLatestToast()));

        admin(page.replace(Config.HOST, "").replace("/web/zmxy?", "/web/zmxy/done?"), "");
        back.callback(1);
        open(LMZXMobileActivity.class, zmxy);
        assertEquals(1, step("VERIFY_ZMXY").get("result").getAsInt());

        // A new zhima screen gets 不允许重复提交 once its progress dialog has closed.
        ZmxyActivity again = Robolectric.setupActivity(ZmxyActivity.class);
        waitFor(() -> !again.pd.isShowing());
        assertEquals("不允许重复提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyPhotoFailsAndARecreatedScreenStillUploads() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<InfoActivity> screen = Robolectric.buildActivity(InfoActivity.class).setup();
        InfoActivity info = screen.get();
        tap(info, R.id.ll_front);
        Intent camera = next(info);
        // A zero-byte photo is expected to produce the 出现错误 toast with the progress dialog closed.
        Files.write(info.image.toPath(), new byte[0]);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitFor(() -> "出现错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!info.pd.isShowing());

        tap(info, R.id.ll_front);
        camera = next(info);
        Files.write(info.image.toPath(), "photo".getBytes());
        // The screen is recreated between starting the camera and receiving the result. The new
        // instance must still upload the photo and show the _ok background.
        InfoActivity again = screen.recreate().get();
        shadowOf(again).receiveResult(camera, Activity.RESULT_OK, new Intent());
        waitFor(() -> shadowOf(again.findViewById(R.id.imageView1).getBackground()).getCreatedFromResId() == R.drawable.info_id_1_ok);
    }

    /**
     * Collects every event posted on the SDK bus, in order. onEvent takes Object, so events of
     * every type land here.
     */
    public static class Recorder {
        List<Object> events = new ArrayList<>();

        @Subscribe
        public void onEvent(Object event) {
            events.add(event);
        }
    }

    /**
     * Returns the lowercase SHA-1 hex of the UTF-8 bytes. %040x pads with zeros because BigInteger
     * drops leading zero digits; a digest starting with byte 0x0a gives "0a…", not "a…".
     */
    static String sha1(String s) throws Exception {
        return String.format("%040x", new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"))));
    }

    @Test
    public void carrierThenTaobaoThroughTheSdk() throws Exception {
        login(TEL);
        // Person and zhima are already submitted, so the carrier step comes next.
        admin("/admin/user", "{\"tel\":\"" + TEL + "\",\"steps\":{\"VERIFY_PERSON\":1,\"VERIFY_ZMXY\":1}}");
        loadSteps();
        Recorder recorder = new Recorder();
        LmzxSdkImpl.getInstance().registEvent(recorder);
        LMZXMobileActivity mobile = Robolectric.setupActivity(LMZXMobileActivity.class);
        // The carrier screen is expected to finish its SDK run, toast 验证成功 and open the Taobao
        // screen.
        LMZXTaoBaoActivity taobao = open(LMZXTaoBaoActivity.class, mobile);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        // Four events are expected: a SignEvent then a MessageEvent for the carrier, and the same
        // pair for Taobao.
        waitFor(() -> recorder.events.size() == 4 && step("VERIFY_TAOBAO").get("result").getAsInt() == 1);
        // nextNecAc(false) returning null means no required step is left.
        waitFor(() -> YzDao.getInstance().nextNecAc(false) == null);
        assertTrue(!taobao.isFinishing());
        String[] kinds = {"VERIFY_MOBILE", "VERIFY_TAOBAO"};
        for (int i = 0; i < 2; i++) {
            String signStr = ((SignEvent) recorder.events.get(2 * i)).getSignStr();
            String token = ((MessageEvent) recorder.events.get(2 * i + 1)).getToken();
            assertEquals("lmzx-" + (i + 2) + "-" + sha1(signStr + Config.LMZX_API_SECRET), token);
            assertEquals(token, step(kinds[i]).get("token").getAsString());
        }
        assertEquals(110, state().getAsJsonObject("users").getAsJsonObject(TEL).get("result").getAsInt());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> "申请审核中".equals(text(main, R.id.bt_start)));
    }
}
