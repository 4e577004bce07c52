package loan.kmmob.com.loan2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bralavo.altsdk.net.AltRequest;
import com.bralavo.altsdk.net.SendCode;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import loan.kmmob.com.loan2.BackendTest;
import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.UserDao;
import loan.kmmob.com.loan2.until.Config;

/**
 * Log in, register, the forgotten password, server errors, log out and the password change, on
 * their screens against the stand-in.
 */
public class AccountTest extends BackendTest {

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(toast()));
    }

    static String smsCode(String tel) {
        String[] lines = read().split("\n");
        for (int i = lines.length - 1; i >= 0; i--) {
            if (lines[i].startsWith("SMS " + tel + " "))
                return lines[i].split(" ")[2];
        }
        throw new AssertionError("no code for " + tel);
    }

    static LoginActivity loginScreen(String tel, String pwd) {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        type(login, R.id.et_login_tel, tel);
        type(login, R.id.et_login_pwd, pwd);
        click(login, R.id.bt_login);
        return login;
    }

    @Test
    public void logInClosesTheScreenAndHomeShowsTheStatus() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity wrong = loginScreen("13800000100", "bad-password");
        waitForToast("账户或者密码错误");
        assertFalse(wrong.isFinishing());

        LoginActivity login = loginScreen("13800000100", "123456");
        waitFor(login::isFinishing);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(Config.SP_NAME, 0)
                .getString(UserDao.SP_USERDATA, "").contains(UserDao.getInstance().getUserData().getToken()));
        main.pause().resume();
        assertEquals("点击提现", ((Button) main.get().findViewById(R.id.bt_start)).getText().toString());
        assertEquals("5000", ((TextView) main.get().findViewById(R.id.tv_ed)).getText().toString());
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        waitFor(() -> true);
        ((ViewGroup) login.findViewById(R.id.lbb_login)).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_regist).getVisibility());
        type(login, R.id.et_regist_tel, "13900000001");
        login.findViewById(R.id.ll_tip).performClick();
        waitFor(() -> read().contains("SMS 13900000001 "));
        assertTrue(((TextView) login.findViewById(R.id.tv_tip)).getText().toString().endsWith("s后再获取"));
        type(login, R.id.et_regist_pwd, "654321");
        type(login, R.id.et_regist_code, "000000".equals(smsCode("13900000001")) ? "111111" : "000000");
        click(login, R.id.bt_regist);
        waitForToast("验证码错误");

        type(login, R.id.et_regist_code, smsCode("13900000001"));
        click(login, R.id.bt_regist);
        waitForToast("注册成功,请登录");
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login).getVisibility());
        type(login, R.id.et_login_pwd, "654321");
        click(login, R.id.bt_login);
        waitFor(login::isFinishing);
        assertEquals("13900000001", UserDao.getInstance().getUserData().getTel());
    }

    static String read() {
        try {
            return Files.readString(Path.of("target/loan-server.log"));
        } catch (Exception e) {
            return "";
        }
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tv_forget);
        Intent next = shadowOf(login).getNextStartedActivity();
        ForgetCodeActivity forget = Robolectric.buildActivity(ForgetCodeActivity.class, next).setup().get();
        type(forget, R.id.et_fd_tel, "13800000000");
        forget.findViewById(R.id.ll_tip).performClick();
        waitFor(() -> read().contains("SMS 13800000000 "));
        type(forget, R.id.et_fd_code, smsCode("13800000000"));
        type(forget, R.id.et_fd_pwd, "newpass");
        click(forget, R.id.bt_fd);
        waitFor(forget::isFinishing);
        assertEquals("密码已重置", toast());

        loginScreen("13800000000", "123456");
        waitForToast("账户或者密码错误");
        waitFor(loginScreen("13800000000", "newpass")::isFinishing);
    }

    @Test
    public void aNewerLoginElsewhereLogsOutAndOpensLogin() throws Exception {
        login("13800000000");
        SendCode other = new SendCode();
        other.dataPut("tel", "13800000000");
        other.dataPut("pwd", "123456");
        other.setSign(other.data);
        AltRequest.getCall(Config.USER_LOGIN, other).execute().close();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> !UserDao.getInstance().isLogin());
        waitForToast("检测到该账户异地登陆");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        admin("/admin/config", "{\"min_version\":\"9.0\"}");
        UserDao.getInstance().login(null, "13800000000", "123456");
        waitForToast("当前应用版本太低");
    }

    @Test
    public void changePasswordChecksInOrderThenLogsOut() {
        login("13800000000");
        ReCoadeActivity recode = Robolectric.setupActivity(ReCoadeActivity.class);
        String[][] cases = {{"", "123456", "123456", "请完善数据"}, {"123456", "12345", "12345", "密码位数不够"},
                {"123456", "1234567", "7654321", "两次密码不一致"}};
        for (String[] c : cases) {
            type(recode, R.id.et_old, c[0]);
            type(recode, R.id.et_newcode, c[1]);
            type(recode, R.id.et_recode, c[2]);
            click(recode, R.id.bt_ok);
            waitFor(() -> true);
            assertEquals(c[3], toast());
        }
        type(recode, R.id.et_old, "wrong1");
        type(recode, R.id.et_newcode, "1234567");
        type(recode, R.id.et_recode, "1234567");
        click(recode, R.id.bt_ok);
        waitForToast("账户或者密码错误");
        assertTrue(UserDao.getInstance().isLogin());
        type(recode, R.id.et_old, "123456");
        click(recode, R.id.bt_ok);
        waitForToast("修改成功");
        assertFalse(UserDao.getInstance().isLogin());
    }

    @Test
    public void logOutRowClearsTheUser() {
        login("13800000100");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        PersonSettingActivity setting = Robolectric.setupActivity(PersonSettingActivity.class);
        waitFor(() -> true);
        ViewGroup rows = setting.findViewById(R.id.rv_setting);
        rows.getChildAt(rows.getChildCount() - 1).performClick();
        assertTrue(setting.isFinishing());
        assertFalse(UserDao.getInstance().isLogin());
        main.pause().resume();
        assertEquals("点击开户", ((Button) main.get().findViewById(R.id.bt_start)).getText().toString());
    }
}
