package loan.kmmob.com.loan2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextSwitcher;

import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import loan.kmmob.com.loan2.BackendTest;
import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.ArticleDao;
import loan.kmmob.com.loan2.dao.ConfigDao;
import loan.kmmob.com.loan2.dao.UserDao;
import loan.kmmob.com.loan2.until.Config;

/** What the start loads, the home tab and withdrawing, on MainActivity against the stand-in. */
public class HomeTest extends BackendTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap, then the looper runs: ButterKnife drops a second tap until it has. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Each view is shown whole, with a size, inside the screen's content (above the tab bar). */
    static void onScreen(Activity activity, int... ids) {
        for (int id : ids) {
            View view = activity.findViewById(id);
            Rect seen = new Rect();
            String name = activity.getResources().getResourceEntryName(id);
            assertTrue(name, view.isShown() && view.getGlobalVisibleRect(seen) && view.getWidth() > 0 && view.getHeight() > 0);
            assertEquals(name, view.getWidth() + "x" + view.getHeight(), seen.width() + "x" + seen.height());
        }
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static MainActivity main() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> ConfigDao.getInstance().isConfig() && ArticleDao.getInstance().getArticle().size() == 3);
        return main;
    }

    @Test
    public void startLoadsConfigUserAndArticles() throws Exception {
        login("13800000100");
        admin("/admin/user", "{\"tel\":\"13800000100\",\"credit_money\":8000.5}");
        MainActivity main = main();
        waitFor(() -> "8001".equals(text(main, R.id.tv_ed)));
        assertEquals("800000001", ConfigDao.getInstance().getConfigs().getDefault_qq());
        TextSwitcher ticker = main.findViewById(R.id.tv_row_info);
        String first = ((TextView) ticker.getCurrentView()).getText().toString();
        Thread.sleep(2700);
        waitFor(() -> !first.equals(((TextView) ticker.getCurrentView()).getText().toString()));
        for (String line : new String[]{first, ((TextView) ticker.getCurrentView()).getText().toString()})
            assertTrue(line, line.matches("恭喜 1\\d\\d\\*{4}\\d{4} 成功借款 \\d+ 元"));

        Banner banner = main.findViewById(R.id.banner);
        waitFor(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        banner.getChildAt(0).performClick();
        Intent article = next(main);
        assertEquals(WebActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(String.format(Config.ARTICLE_DETAIL, 1), article.getStringExtra("url"));
        assertEquals("如何申请", article.getStringExtra("title"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void entriesOpenTheirScreens() {
        MainActivity main = main();
        onScreen(main, R.id.ll_qq, R.id.ll_phone, R.id.ll_zixun, R.id.bt_start);
        tap(main, R.id.img_message);
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        tap(main, R.id.ll_qq);
        assertTrue(next(main).getData().toString().endsWith("uin=800000001"));
        tap(main, R.id.ll_phone);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", next(main).getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(main, R.id.ll_phone);
        assertEquals("tel:4000000000", next(main).getData().toString());

        login("13800000100");
        tap(main, R.id.img_message);
        assertEquals(MessageActivity.class.getName(), next(main).getComponent().getClassName());
        tap(main, R.id.ll_zixun);
        assertEquals(ArticleActivity.class.getName(), next(main).getComponent().getClassName());
        tap(main, R.id.ll_qq);
        assertTrue(next(main).getData().toString().endsWith("uin=900000100"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachStatusHasItsTextAndButton() {
        login("13800000000");
        MainActivity main = main();
        LoanFragment home = (LoanFragment) main.fragments[0];
        Object[][] cases = {{0, "点击开户", null}, {110, "申请审核中", "审核中"}, {210, "联系客服", "审核成功"}, {310, "重新填写", "审核失败"},
                {410, "申请被拒绝", "审核失败"}, {510, "重新填写", "资料过期"}, {241, "还款中", "账单提醒"}, {243, "还款中", "账单提醒"},
                {999, "联系客服", "系统提示"}};
        for (Object[] c : cases) {
            admin("/admin/user", "{\"tel\":\"13800000000\",\"result\":" + c[0] + "}");
            UserDao.getInstance().fresh(null);
            waitFor(() -> UserDao.getInstance().getUserData().getResult() == (int) c[0]);
            home.initView();
            assertEquals(c[1], text(main, R.id.bt_start));
            if (c[2] != null) {
                tap(main, R.id.bt_start);
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                assertEquals(c[2], shadowOf(dialog).getTitle().toString());
                dialog.dismiss();
            }
        }
        admin("/admin/config", "{\"is_uploading\":1}");
        ConfigDao.getInstance().getConfig(null);
        waitFor(ConfigDao.getInstance()::isUpLoad);
        home.initView();
        assertEquals("点击申请", text(main, R.id.bt_start));
        assertEquals("", text(main, R.id.tv_ed));
        assertEquals(View.VISIBLE, main.findViewById(R.id.f_publish).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bt_f_luntan).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_ll).getVisibility());
        waitFor(() -> true);
        onScreen(main, R.id.f_publish, R.id.bt_start, R.id.bt_f_luntan);
        tap(main, R.id.bt_f_luntan);
        assertEquals("论坛", next(main).getStringExtra("title"));
    }

    @Test
    public void withdrawAppliesAndChangesTheStatus() {
        login("13800000100");
        MainActivity main = main();
        tap(main, R.id.bt_start);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        GetMoneyActivity money = Robolectric.buildActivity(GetMoneyActivity.class, next(main)).setup().get();
        ListView list = money.findViewById(R.id.lv_money);
        assertEquals(2, list.getCount());
        list.setItemChecked(1, true);
        money.findViewById(R.id.bt_apply).performClick();
        waitFor(money::isFinishing);
        assertEquals(110, UserDao.getInstance().getUserData().getResult());
        assertEquals(2, state().getAsJsonArray("applications").get(0).getAsJsonObject().get("id").getAsInt());
    }
}
