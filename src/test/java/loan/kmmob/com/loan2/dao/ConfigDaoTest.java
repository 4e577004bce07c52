/*
 * Sets ConfigDao.configs directly, with no request made, and checks isConfig and isUpLoad.
 */
package loan.kmmob.com.loan2.dao;

import static org.junit.Assert.assertEquals;

import com.bralavo.altsdk.AltSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import loan.kmmob.com.loan2.bean.ConfigBean;

@RunWith(RobolectricTestRunner.class)
public class ConfigDaoTest {

    @Test
    public void configNeedsQqOrPhoneAndUploadModeIsExactlyOne() {
        ConfigDao dao = new ConfigDao();
        // Each case holds the JSON, the expected isConfig and the expected isUpLoad. Either a QQ
        // or a phone counts as configured, empty strings count as missing, and only is_uploading 1
        // turns on upload mode.
        String[][] cases = {{"{}", "false", "false"}, {"{'default_qq':'1'}", "true", "false"}, {"{'tel_400':'4','is_uploading':1}", "true", "true"},
                {"{'default_qq':'','tel_400':'','is_uploading':2}", "false", "false"}};
        for (String[] c : cases) {
            dao.configs = AltSdk.gson.fromJson(c[0], ConfigBean.class);
            assertEquals(c[0], Boolean.parseBoolean(c[1]), dao.isConfig());
            assertEquals(c[0], Boolean.parseBoolean(c[2]), dao.isUpLoad());
        }
        // With no config at all, isConfig is false.
        dao.configs = null;
        assertEquals(false, dao.isConfig());
    }
}
