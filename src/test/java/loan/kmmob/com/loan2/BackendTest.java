package loan.kmmob.com.loan2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.bralavo.altsdk.net.BackRest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import loan.kmmob.com.loan2.dao.UserDao;
import stubs.LoanServer;

/**
 * Runs against the backend stand-in (started once, its state reset before each test). The app's
 * singletons live on across Robolectric tests, so they are dropped after each.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    /**
     * Each entry is "fully qualified class:static field". A class or field that cannot be found
     * makes dropSingletons throw, which fails the test that just ran.
     */
    static final String[] SINGLETONS = {"loan.kmmob.com.loan2.dao.ArticleDao:articleDao", "loan.kmmob.com.loan2.dao.BannderDao:bannderDao",
            "loan.kmmob.com.loan2.dao.ConfigDao:configDao", "loan.kmmob.com.loan2.dao.GetMoneyDao:getMoneyDao",
            "loan.kmmob.com.loan2.dao.MessageDao:messageDao", "loan.kmmob.com.loan2.dao.OrderDao:orderDao",
            "loan.kmmob.com.loan2.dao.OtherDao:otherDao", "loan.kmmob.com.loan2.dao.UserDao:userDao", "loan.kmmob.com.loan2.dao.YzDao:yzDao",
            "kangcheng.com.lmzx_android_sdk_v10.commom.sdk.LmzxSdkImpl:lmzxSdk"};

    @BeforeClass
    public static void server() {
        LoanServer.launch();
    }

    @Before
    public void resetServer() {
        admin("/admin/reset", "{}");
    }

    @After
    public void dropSingletons() throws Exception {
        for (String s : SINGLETONS) {
            Field field = Class.forName(s.split(":")[0]).getDeclaredField(s.split(":")[1]);
            field.setAccessible(true);
            // The fields are static, so the receiver is null; the next getInstance call then
            // builds a fresh object.
            field.set(null, null);
        }
        // FileProvider keeps the roots it read, which hold each test's own cache folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Posts to the stand-in's test hooks; the answer's body. */
    public static String admin(String path, String json) {
        try {
            // The address is fixed here and does not read the loan.server property that
            // Config.SERVER uses.
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8090" + path).openConnection();
            // Only /admin/state is read without a body, so its json may be null; every other path
            // writes json, and enabling output makes HttpURLConnection send a POST.
            c.setDoOutput(!path.equals("/admin/state"));
            if (c.getDoOutput()) {
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            // An error status makes getInputStream throw, and the catch below turns that into a
            // failed test.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static JsonObject state() {
        return JsonParser.parseString(admin("/admin/state", null)).getAsJsonObject();
    }

    /** Lets the main looper and its clock run while answers arrive, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // Runs tasks already posted first, so a condition that already holds returns without
        // sleeping.
        shadowOf(Looper.getMainLooper()).idle();
        // 200 rounds of 50 ms give the 10 s limit. The sleep lets OkHttp's threads answer in real
        // time, and idleFor moves the paused main looper's clock so posted callbacks and delayed
        // tasks run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    public static void login(String tel) {
        // No view is passed, so success is detected by polling isLogin.
        UserDao.getInstance().login(null, tel, "123456");
        waitFor(() -> UserDao.getInstance().isLogin());
    }

    /** A context that records what the DAOs report to it, as "mark code". */
    public static class Marks extends ContextWrapper implements BackRest.DoInView {
        /**
         * Marks are kept in arrival order.
         */
        public final List<String> marks = new ArrayList<>();
        /**
         * Filled only by netDone; netFail adds "fail" to marks but nothing here, so after a
         * failure the two lists' indexes no longer match.
         */
        public final List<Object> results = new ArrayList<>();

        public Marks() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void netDone(String mark, int code, Object result) {
            marks.add(mark + " " + code);
            results.add(result);
        }

        @Override
        public void netFail(Call call) {
            marks.add("fail");
        }
    }
}
