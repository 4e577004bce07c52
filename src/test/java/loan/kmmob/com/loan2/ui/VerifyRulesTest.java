/*
 * Two rules of the verification screens are tested here: the order in which InfoActivity's
 * chechData rejects its fields, and which SDK event codes make the carrier and Taobao screens send
 * a request. The second test swaps the SDK's static OkHttpClient for a copy that counts calls, and
 * restores the original in a finally block.
 */
package loan.kmmob.com.loan2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicInteger;

import kangcheng.com.lmzx_android_sdk_v10.bean.MessageEvent;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import loan.kmmob.com.loan2.BackendTest;
import loan.kmmob.com.loan2.R;

public class VerifyRulesTest extends BackendTest {

    @Test
    public void personalFormChecksInOrder() {
        InfoActivity info = Robolectric.setupActivity(InfoActivity.class);
        // Each row is {field, text to enter next, toast expected now}. chechData stops at the
        // first bad field, so each fix moves the toast to the next check. Address text "null"
        // still counts as missing, as the repeated 请补充地址 shows.
        Object[][] steps = {{R.id.et_name, "张三", "姓名不合法"}, {R.id.et_idnum, "110101199003076632", "身份证号码不合法"},
                {R.id.tv_study, "本科", "学历不合法"}, {R.id.address_j, "null", "请补充地址"}, {R.id.address_j, "上海市", "请补充地址"},
                {R.id.et_qq, "123456", "请上传图片"}};
        for (Object[] step : steps) {
            assertFalse(info.chechData());
            waitFor(() -> true);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
            ((TextView) info.findViewById((int) step[0])).setText((String) step[1]);
        }
        // Four strings in upStr pass the photo check. An emptied QQ is then the only field
        // rejected, and refilling it lets chechData return true.
        info.upStr = new String[]{"a", "b", "c", "d"};
        ((TextView) info.findViewById(R.id.et_qq)).setText("");
        assertFalse(info.chechData());
        waitFor(() -> true);
        assertEquals("QQ不合法", ShadowToast.getTextOfLatestToast());
        ((TextView) info.findViewById(R.id.et_qq)).setText("123456");
        assertTrue(info.chechData());
    }

    @Test
    public void whichSdkCodesSendTheToken() throws Exception {
        login("13800000000");
        // AltRequest keeps its client in a static field, so get(null) and set(null, …) read and
        // replace it for every caller.
        Field field = Class.forName("com.bralavo.altsdk.net.AltRequest").getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(null);
        AtomicInteger calls = new AtomicInteger();
        // The copy counts each call start. The finally block puts the original back so later tests
        // use the unmodified client.
        field.set(null, client.newBuilder().eventListener(new EventListener() {
            @Override
            public void callStart(Call call) {
                calls.incrementAndGet();
            }
        }).build());
        try {
            // Both screens are only created, and onEvent is called on them directly.
            LMZXMobileActivity mobile = Robolectric.buildActivity(LMZXMobileActivity.class).create().get();
            LMZXTaoBaoActivity taobao = Robolectric.buildActivity(LMZXTaoBaoActivity.class).create().get();
            // Each row is {event code, requests from mobile, further requests from taobao}. Codes
            // 1 and 2 send one request on each screen; codes 0 and 3 send none.
            String[][] cases = {{"0", "0", "0"}, {"1", "1", "1"}, {"2", "1", "1"}, {"3", "0", "0"}};
            for (String[] c : cases) {
                calls.set(0);
                mobile.onEvent(new MessageEvent(c[0], "m" + c[0]));
                assertEquals("mobile " + c[0], Integer.parseInt(c[1]), calls.get());
                taobao.onEvent(new MessageEvent(c[0], "t" + c[0]));
                // The counter is not reset between the two screens, so taobao's expected total
                // adds both columns, e.g. 1 + 1 = 2 for code 1.
                assertEquals("taobao " + c[0], Integer.parseInt(c[1]) + Integer.parseInt(c[2]), calls.get());
            }
        } finally {
            field.set(null, client);
        }
    }
}
