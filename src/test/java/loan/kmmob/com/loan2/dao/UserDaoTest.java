/*
 * Checks that the logged-in user outlives a UserDao instance: a new UserDao sees the same token
 * and result until loginOut is called, and after logging out, fresh reports 2010.
 */
package loan.kmmob.com.loan2.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import loan.kmmob.com.loan2.BackendTest;

public class UserDaoTest extends BackendTest {

    @Test
    public void theUserOutlivesTheDaoUntilLogOut() {
        login("13800000100");
        String token = UserDao.getInstance().getUserData().getToken();
        UserDao again = new UserDao();
        assertEquals(token, again.getUserData().getToken());
        assertEquals(100, again.getUserData().getResult());
        again.loginOut();
        assertFalse(new UserDao().isLogin());

        UserDao.getInstance().loginOut();
        Marks view = new Marks();
        UserDao.getInstance().fresh(view);
        waitFor(() -> view.marks.contains("fresh 2010"));
        // After the 2010 failure, getUserData still returns an object rather than null.
        assertNotNull(UserDao.getInstance().getUserData());
    }
}
