package loan.kmmob.com.loan2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.bralavo.altsdk.widget.LoginBottomBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import loan.kmmob.com.loan2.BackendTest;
import loan.kmmob.com.loan2.MyApplication;
import loan.kmmob.com.loan2.R;

/** The start: the host builds MyApplication from the manifest and opens the launcher with its three tabs. */
public class MainActivityTest extends BackendTest {

    @Test
    public void startsWithHomeTabAndTapSwitchesTabs() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertNotNull(MyApplication.location);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LoginBottomBar bar = activity.findViewById(R.id.lbb_main);
        assertEquals(3, bar.getChildCount());
        assertFalse(activity.fragments[0].isHidden());
        assertTrue(activity.fragments[1].isHidden() && activity.fragments[2].isHidden());

        ((ViewGroup) bar.getChildAt(2)).performClick();
        activity.getFragmentManager().executePendingTransactions();
        assertTrue(activity.fragments[0].isHidden() && activity.fragments[1].isHidden());
        assertFalse(activity.fragments[2].isHidden());
    }
}
