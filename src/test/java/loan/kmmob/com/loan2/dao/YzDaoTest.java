package loan.kmmob.com.loan2.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bralavo.altsdk.AltSdk;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import loan.kmmob.com.loan2.ui.InfoActivity;
import loan.kmmob.com.loan2.ui.LMZXMobileActivity;
import loan.kmmob.com.loan2.ui.ZmxyActivity;

public class YzDaoTest {

    @Test
    public void nextStepPassesOverDoneAndScreenlessSteps() {
        YzDao dao = new YzDao();
        dao.yzConfig = AltSdk.gson.fromJson("[{'name':'VERIFY_CONTACT','result':0},{'name':'VERIFY_PERSON','result':3},"
                + "{'name':'VERIFY_FACE','result':0},{'name':'VERIFY_ZMXY','result':0},{'name':'VERIFY_MOBILE','result':4},"
                + "{'name':'VERIFY_TAOBAO','result':2}]", new TypeToken<java.util.ArrayList<loan.kmmob.com.loan2.bean.YzConfig>>() {
        }.getType());
        assertEquals(1, dao.WhereAreYou("VERIFY_PERSON"));
        assertEquals(-1, dao.WhereAreYou("VERIFY_OTHER"));
        assertEquals(4, dao.getPtData().size());
        assertEquals(InfoActivity.class, dao.nextNecAc(false));
        assertEquals(ZmxyActivity.class, dao.nextNecAc(true));
        assertEquals(1, dao.getYzConfig().get(1).getResult());
        assertEquals(LMZXMobileActivity.class, dao.nextNecAc(true));
        assertNull(dao.nextNecAc(true));
        assertNull(dao.nextNecAc(false));
    }
}
