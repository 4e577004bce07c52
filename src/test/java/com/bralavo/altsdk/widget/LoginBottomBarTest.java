/*
 * Robolectric tests of LoginBottomBar's selection rules. build() fills a bar with three
 * RelativeLayout tabs. Each tab holds a TextView, and the first markers tabs also hold an
 * ImageView as a marker. The helpers read child 0 of a tab as its text and child 1 as its marker.
 * The tests expect the selected tab's text to be disabled and its marker VISIBLE, the other tabs
 * enabled with INVISIBLE markers, and every tap to reach the click listener with its current
 * index.
 */
package com.bralavo.altsdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginBottomBarTest {
    /**
     * Indices reported by the bar's click listener, in the order they arrive.
     */
    List<Integer> clicks = new ArrayList<>();
    LoginBottomBar bar;

    TextView text(int i) {
        return (TextView) ((RelativeLayout) bar.getChildAt(i)).getChildAt(0);
    }

    int marker(int i) {
        // A tab built without a marker has no child 1, so call this only on tabs that have one.
        return ((RelativeLayout) bar.getChildAt(i)).getChildAt(1).getVisibility();
    }

    void tap(int i) {
        bar.getChildAt(i).performClick();
    }

    /** Three tabs, the first markers of them with a marker. */
    void build(Activity activity, int markers) {
        bar = new LoginBottomBar(activity);
        for (int i = 0; i < 3; i++) {
            RelativeLayout tab = new RelativeLayout(activity);
            tab.addView(new TextView(activity));
            if (i < markers) tab.addView(new ImageView(activity));
            bar.addView(tab);
        }
    }

    @Test
    public void selectTapAndRemoveMoveTheMark() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        build(activity, 3);
        bar.setBottomBarClick((index, objetc) -> clicks.add(index));
        activity.setContentView(bar);
        // Idling the main looper runs pending layout and posted work, so the bar is laid out
        // before the first select.
        shadowOf(Looper.getMainLooper()).idle();

        bar.setSelect(1);
        assertFalse(text(1).isEnabled());
        assertEquals(View.VISIBLE, marker(1));
        // Tapping the tab that is already selected still reports its index, so clicks ends up as 1
        // then 2.
        tap(1);
        tap(2);
        assertTrue(text(1).isEnabled());
        assertEquals(View.INVISIBLE, marker(1));
        assertFalse(text(2).isEnabled());
        assertEquals(List.of(1, 2), clicks);

        // After tab 0 is removed, the tabs shift down. Tapping new index 0 (the old tab 1) reports
        // 0, and the selected old tab 2, now at index 1, loses its marker.
        bar.removeChild(0);
        bar.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        tap(0);
        assertEquals(List.of(1, 2, 0), clicks);
        assertEquals(View.INVISIBLE, marker(1));
    }

    @Test
    public void selectBeforeLayoutAndATabWithoutAMarker() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        build(activity, 2);
        // Both selects happen before the bar is attached, so only the last one may show after
        // layout: tab 0's marker hidden and tab 1's shown.
        bar.setSelect(0);
        bar.setSelect(1);
        activity.setContentView(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, marker(0));
        assertEquals(View.VISIBLE, marker(1));

        // Tab 2 has no marker. Selecting it must not fail, must disable its text and must still
        // hide tab 1's marker.
        bar.setSelect(2);
        assertFalse(text(2).isEnabled());
        assertEquals(View.INVISIBLE, marker(1));
        // Tapping 0 and then 2 leaves tab 2 selected and tab 0 enabled again with its marker
        // hidden.
        tap(0);
        tap(2);
        assertTrue(text(0).isEnabled());
        assertFalse(text(2).isEnabled());
        assertEquals(View.INVISIBLE, marker(0));
    }
}
