package loan.kmmob.com.loan2.shadows;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own ViewAnimator shadow keeps the shown child apart from the real field that
 * TextSwitcher.setText writes by, so the home ticker would write to a hidden line. This one
 * replaces it with nothing: ViewAnimator runs its real code, as on a device.
 */
@Implements(ViewAnimator.class)
public class ShadowRealViewAnimator extends ShadowViewGroup {
}
