/*
 * Builds adapter rows under Robolectric from lists parsed out of JSON and checks the status text
 * each row shows for every value that is set.
 */
package loan.kmmob.com.loan2.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.TextView;

import com.bralavo.altsdk.AltSdk;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import loan.kmmob.com.loan2.R;
import loan.kmmob.com.loan2.bean.Message;
import loan.kmmob.com.loan2.bean.YzConfig;

@RunWith(RobolectricTestRunner.class)
public class AdapterTest {

    @Test
    public void verificationRowsShowTheirResult() {
        // Gson accepts the single-quoted JSON; only result is set, so each row has to render with
        // null name, title and reason.
        List<YzConfig> steps = AltSdk.gson.fromJson("[{'result':0},{'result':1},{'result':2},{'result':3},{'result':4},{'result':7}]",
                new TypeToken<List<YzConfig>>() {
                }.getType());
        YZAdapter adapter = new YZAdapter(steps, RuntimeEnvironment.getApplication());
        // Result 7 has no label of its own and shows the same text as 0.
        String[] texts = {"未认证", "审核中", "已认证", "认证失败", "资料被拒", "未认证"};
        for (int i = 0; i < texts.length; i++)
            assertEquals(texts[i], ((Button) adapter.getView(i, null, null).findViewById(R.id.bt_yz_info)).getText());
    }

    @Test
    public void messageRowsShowReadOrUnread() {
        List<Message> messages = AltSdk.gson.fromJson("[{'is_read':1},{'is_read':0},{'is_read':2}]", new TypeToken<List<Message>>() {
        }.getType());
        MessageAdapter adapter = new MessageAdapter(messages, RuntimeEnvironment.getApplication());
        // Only is_read 1 counts as read; 2 shows unread, the same as 0.
        String[] texts = {"(已读)", "(未读)", "(未读)"};
        for (int i = 0; i < texts.length; i++)
            assertEquals(texts[i], ((TextView) adapter.getView(i, null, null).findViewById(R.id.tv_message_is_read)).getText());
    }
}
