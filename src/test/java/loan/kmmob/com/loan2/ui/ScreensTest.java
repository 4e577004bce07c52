/*
 * Each test builds a screen with Robolectric, taps its views, then checks the text shown, toasts,
 * dialogs, the intent the screen starts next, or the server state read back through state(). Tests
 * set up the server with login and admin, and wait on background work with waitFor. The started
 * helper checks where an intent leads and returns the intent, so a test can go on to read its
 * extras.
 */
package loan.kmmob.com.loan2.ui;

import static loan.kmmob.com.loan2.ui.HomeTest.next;
import static loan.kmmob.com.loan2.ui.HomeTest.tap;
import static loan.kmmob.com.loan2.ui.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import loan.kmmob.com.loan2.BackendTest;
import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.dao.ConfigDao;
import loan.kmmob.com.loan2.until.Config;

/**
 * News, messages, the me tab, feedback, settings, the lease form and the web pages, on their
 * screens against the stand-in.
 */
public class ScreensTest extends BackendTest {

    /**
     * Checks the target by short class name, which is relative to the package, e.g.
     * ".ui.WebActivity". It returns the same intent so the caller can read its extras.
     */
    static Intent started(String cls, Intent intent) {
        assertEquals(cls, intent.getComponent().getShortClassName());
        return intent;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newsTabListsRefreshesAndOpensArticles() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.lbb_main)).getChildAt(1).performClick();
        // Child 1 of the bottom bar lbb_main was clicked above, and fragments[1] is read as the
        // fragment it shows.
        RecyclerView list = main.fragments[1].getView().findViewById(R.id.lv_article);
        SwipeRefreshLayout fresh = main.fragments[1].getView().findViewById(R.id.sf_fresh);
        // The list counts as loaded once it holds three rows and the refresh spinner has stopped.
        waitFor(() -> list.getChildCount() == 3 && !fresh.isRefreshing());
        // The test also waits for the first row's icon to get an image, so image loading through
        // the drawee has finished before the test goes on.
        waitFor(() -> ((SimpleDraweeView) list.getChildAt(0).findViewById(R.id.sd_article_icon)).getHierarchy().hasImage());
        // setRefreshing(true) only shows the spinner and does not notify the listener. The private
        // mListener is therefore read by reflection and its onRefresh is called, running a reload
        // as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        fresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fresh)).onRefresh();
        // The reload has finished once the screen stops the spinner again.
        waitFor(() -> !fresh.isRefreshing());
        // Row 2 is the third article. Its url extra is expected to be ARTICLE_DETAIL formatted
        // with 3, so the article's ID reaches WebActivity.
        list.getChildAt(2).performClick();
        assertEquals(String.format(Config.ARTICLE_DETAIL, 3), started(".ui.WebActivity", next(main)).getStringExtra("url"));

        // The standalone article screen is expected to list the same three articles.
        ArticleActivity articles = Robolectric.setupActivity(ArticleActivity.class);
        waitFor(() -> ((RecyclerView) articles.findViewById(R.id.lv_article)).getChildCount() == 3);
    }

    @Test
    public void messagesShowReadStateAndATapReadsTheDetail() {
        login("13800000000");
        MessageActivity messages = Robolectric.setupActivity(MessageActivity.class);
        ListView list = messages.findViewById(R.id.lv_message);
        // This user has two messages: row 0 shows "(已读)" and row 1 shows "(未读)".
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("(已读)", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message_is_read)).getText());
        assertEquals("(未读)", ((TextView) list.getChildAt(1).findViewById(R.id.tv_message_is_read)).getText());
        list.getChildAt(1).performClick();
        assertEquals("请完成认证", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
        waitFor(() -> state().getAsJsonObject("users").getAsJsonObject("13800000000").get("has_new_message").getAsInt() == 0);
    }

    @Test
    public void meTabRoutesByLogin() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.lbb_main)).getChildAt(2).performClick();
        // The condition is true from the start, so this call matters only for whatever waitFor
        // does before it checks.
        waitFor(() -> true);
        // While logged out, the account line reads 未登陆, and both the feedback row and the avatar
        // lead to LoginActivity.
        assertEquals("未登陆", text(main, R.id.tv_account));
        tap(main, R.id.user_yijian);
        started(".ui.LoginActivity", next(main));
        tap(main, R.id.sd_head);
        started(".ui.LoginActivity", next(main));

        login("13800000100");
        // initView is called again after login so the tab shows the logged-in user and their
        // credit, ￥ 5000.
        main.fragments[2].initView();
        assertEquals("13800000100", text(main, R.id.tv_account));
        assertEquals("￥ 5000", text(main, R.id.tv_edu));
        // The QQ row starts an intent whose URI ends with the user's uin, 900000100 here.
        tap(main, R.id.user_qq);
        assertTrue(next(main).getData().toString().endsWith("uin=900000100"));
        // CALL_PHONE is granted before the phone row is tapped; the row then starts an intent with
        // the data tel:4000000000.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(main, R.id.user_phone);
        assertEquals("tel:4000000000", next(main).getData().toString());
        tap(main, R.id.user_yijian);
        started(".ui.FeedBackActivity", next(main));
        tap(main, R.id.user_setting);
        started(".ui.PersonSettingActivity", next(main));

        // Setting is_uploading=1 and reloading the config through ConfigDao switches the tab's
        // mode, and initView is called again so the tab shows it.
        admin("/admin/config", "{\"is_uploading\":1}");
        ConfigDao.getInstance().getConfig(null);
        waitFor(ConfigDao.getInstance()::isUpLoad);
        main.fragments[2].initView();
        // Joining both fields and comparing the result with "" checks that the credit line and the
        // amount due are both blank.
        assertEquals("", text(main, R.id.tv_edu) + text(main, R.id.tv_tx_daihuan));
        tap(main, R.id.user_qq);
        // In this mode the QQ link uses 123456789 instead of the user's own number.
        assertTrue(next(main).getData().toString().endsWith("uin=123456789"));
    }

    @Test
    public void feedbackIsSentAndKept() {
        login("13800000100");
        FeedBackActivity feed = Robolectric.setupActivity(FeedBackActivity.class);
        // Sending with no text only shows the 请输入内容 toast. With text, the screen finishes, and the
        // first feedback row in the state holds exactly that content.
        feed.findViewById(R.id.bt_feed).performClick();
        waitFor(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        ((TextView) feed.findViewById(R.id.et_feed)).setText("希望额度更高");
        feed.findViewById(R.id.bt_feed).performClick();
        waitFor(feed::isFinishing);
        JsonObject kept = state().getAsJsonArray("feedback").get(0).getAsJsonObject();
        assertEquals("希望额度更高", kept.get("content").getAsString());
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        login("13800000100");
        PersonSettingActivity setting = Robolectric.setupActivity(PersonSettingActivity.class);
        waitFor(() -> true);
        RecyclerView rows = setting.findViewById(R.id.rv_setting);
        // Rows 0 to 3 open these screens in this order. Each started intent is taken with next
        // before the following row is tapped.
        String[] screens = {".ui.YZAllActivity", ".ui.ProgressActivity", ".ui.ReCoadeActivity", ".ui.XieYiActivity"};
        for (int i = 0; i < screens.length; i++) {
            rows.getChildAt(i).performClick();
            started(screens[i], next(setting));
        }
    }

    @Test
    public void leaseFormNamesEachEmptyFieldThenConfirms() {
        InfoActivityF form = Robolectric.setupActivity(InfoActivityF.class);
        // The six required fields, in the order the form checks them. The first three are text
        // inputs; the other three open a picker popup.
        int[] fields = {R.id.et_f_name, R.id.et_f_tel, R.id.et_f_qu_address, R.id.tv_f_number, R.id.tv_f_goods, R.id.tv_f_time};
        String[] names = {"姓名", "联系电话", "寄件地址", "租赁数量", "意向产品", "租赁时间"};
        for (int i = 0; i < fields.length; i++) {
            tap(form, R.id.bt_f_next);
            // Each tap of next names the first field that is still empty, e.g. 姓名不能为空 before
            // anything is filled.
            assertEquals(names[i] + "不能为空", ShadowToast.getTextOfLatestToast());
            if (i < 3) {
                ((TextView) form.findViewById(fields[i])).setText("x");
            } else {
                tap(form, fields[i]);
                // The popup content holds a NumberPicker at child 0 and a confirm button at child
                // 1. Confirming must close the popup.
                PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                ViewGroup content = (ViewGroup) picker.getContentView();
                ((NumberPicker) content.getChildAt(0)).setValue(1);
                content.getChildAt(1).performClick();
                assertFalse(picker.isShowing());
            }
        }
        // Picker value 1 was chosen for the quantity field, and it shows as 2台.
        assertEquals("2台", text(form, R.id.tv_f_number));
        // With all six fields filled, next shows a confirmation dialog that a touch outside does
        // not dismiss.
        tap(form, R.id.bt_f_next);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertFalse(shadowOf(confirm).isCancelableOnTouchOutside());
    }

    @Test
    public void webPageAndAgreement() {
        String url = String.format(Config.ARTICLE_DETAIL, 2);
        // WebActivity loads the page from the url extra and takes its toolbar title from the title
        // extra.
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent().putExtra("url", url).putExtra("title", "认证说明")).setup().get();
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.mywb)).getLastLoadedUrl());
        // Child 1 of the toolbar tb is read as the title text view.
        assertTrue(((TextView) ((ViewGroup) web.findViewById(R.id.tb)).getChildAt(1)).getText().toString().equals("认证说明"));

        XieYiActivity xieYi = Robolectric.setupActivity(XieYiActivity.class);
        ((ViewGroup) xieYi.findViewById(R.id.tb)).getChildAt(0).performClick();
        // Clicking child 0 of XieYiActivity's toolbar is expected to finish the screen.
        assertTrue(xieYi.isFinishing());
    }
}
