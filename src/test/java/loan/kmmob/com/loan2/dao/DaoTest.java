/*
 * Calls DAOs with a Marks view against the loan server, then checks the marks reported, the data
 * each DAO keeps and the error codes.
 */
package loan.kmmob.com.loan2.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bralavo.altsdk.AltSdk;

import java.util.List;

import org.junit.Test;

import loan.kmmob.com.loan2.BackendTest;

/** The DAO calls no screen starts reach the stand-in, keep what they keep and report their marks. */
public class DaoTest extends BackendTest {

    @Test
    public void ordersAboutAndBannersComeFromTheServer() {
        login("13800000100");
        Marks view = new Marks();
        OrderDao.getInstance().getOrder(view);
        OtherDao.getInstance().getAbout(view);
        BannderDao.getInstance().getBanner(view);
        // The three requests run at once and may answer in any order, so the check is containsAll.
        waitFor(() -> view.marks.size() == 3);
        assertTrue(view.marks.containsAll(List.of("getorder 0", "getabout 0", "getbanner 0")));
        // Order has no getter for ID, so the ID is read back through Gson's JSON tree.
        int id = AltSdk.gson.toJsonTree(OrderDao.getInstance().getOrders()).getAsJsonObject().get("ID").getAsInt();
        assertTrue(id > 0);
        // No call has failed yet, so results lines up with marks by index.
        assertEquals(2, ((List<?>) view.results.get(view.marks.indexOf("getabout 0"))).size());
        assertEquals(2, BannderDao.getInstance().getBanners().size());

        OrderDao.getInstance().getDetail(view, id);
        waitFor(() -> view.marks.size() == 4);
        assertEquals("getorderdetail 0", view.marks.get(3));
        assertNotNull(OrderDao.getInstance().getOrderDetail());
    }

    @Test
    public void errorsReachTheViewUnderTheirMarks() {
        Marks view = new Marks();
        // No one is logged in yet, so the order request reports code 2010 under its usual mark.
        OrderDao.getInstance().getOrder(view);
        waitFor(() -> view.marks.size() == 1);
        assertEquals("getorder 2010", view.marks.get(0));
        MessageDao.getInstance().getMessage(view);
        waitFor(() -> view.marks.size() == 2);
        assertEquals("getmessage 2010", view.marks.get(1));
        assertTrue(MessageDao.getInstance().getMessages().isEmpty());

        login("13800000100");
        // For an order ID that does not exist the code is 2007, and no detail is kept.
        OrderDao.getInstance().getDetail(view, 999);
        waitFor(() -> view.marks.size() == 3);
        assertEquals("getorderdetail 2007", view.marks.get(2));
        assertNull(OrderDao.getInstance().getOrderDetail());

        // Gives this phone a new token on the server, so the token the app holds no longer
        // matches; the next call reports mark NOLOGIN with code 300 instead of getorder.
        admin("/admin/user", "{\"tel\":\"13800000100\",\"token\":\"newer\"}");
        OrderDao.getInstance().getOrder(view);
        waitFor(() -> view.marks.size() == 4);
        assertEquals("NOLOGIN 300", view.marks.get(3));
    }
}
