/*
 * A selectable tab bar in which each child is a RelativeLayout holding a TextView and, optionally,
 * an ImageView marker. Each layout pass tags every TextView with its index and marker and installs
 * a click listener. A click or setSelect moves the selection held in mark. It re-enables the old
 * TextView, disables the new one, swaps marker visibility and notifies the BottomBarClick
 * listener. Choosing the tab that is already selected does nothing.
 */
package com.bralavo.altsdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralavo.altsdk.until.Config;

import loan.kmmob.com.altsdk.R;

public class LoginBottomBar extends LinearLayout {
    Context context;
    BottomBarClick bottom_bar;
    /**
     * TextView of the selected tab, or null before any selection. The selected tab is the one kept
     * disabled.
     */
    TextView mark = null;

    public LoginBottomBar(Context context) {
        super(context);
        init(context, null);
    }

    public LoginBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoginBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    void init(Context contextm, AttributeSet attrs) {
        context = contextm;
        // The typed array is recycled at once, without any attribute being read from it.
        context.obtainStyledAttributes(attrs, R.styleable.BottomBar).recycle();
        //第二个参数就是我们在styles.xml文件中的<declare-styleable>标签
        //即属性集合的标签，在R文件中名称为R.styleable+name
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            RelativeLayout bottomBarLayOut = (RelativeLayout) getChildAt(i);
            int chCount = bottomBarLayOut.getChildCount();
            if (chCount >= 0) {
                TextView tv = (TextView) bottomBarLayOut.getChildAt(0);
                ImageView img;
                tv.setTag(R.id.bottom_bar_index, i);
                if (chCount > 1) {
                    img = (ImageView) bottomBarLayOut.getChildAt(1);
                    // Markers of unselected tabs are hidden; the selected tab keeps its marker's
                    // current visibility.
                    if (tv != mark) img.setVisibility(View.INVISIBLE);
                    tv.setTag(R.id.bottom_bar_connect, img);
                }
                bottomBarLayOut.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView mytv = (TextView) ((RelativeLayout) view).getChildAt(0);
                        // Example: with tab 0 selected, clicking tab 2 re-enables tab 0 and hides
                        // its marker. It then disables tab 2, shows its marker and sends click(2,
                        // "").
                        if (mytv != mark) {
                            int index = (int) mytv.getTag(R.id.bottom_bar_index);
                            if (mark != null) {
                                mark.setEnabled(true);
                                if (mark.getTag(R.id.bottom_bar_connect) != null)
                                    ((ImageView) mark.getTag(R.id.bottom_bar_connect)).setVisibility(View.INVISIBLE);
                            }
                            mark = mytv;
                            mark.setEnabled(false);
                            if (mark.getTag(R.id.bottom_bar_connect) != null)
                                ((ImageView) mark.getTag(R.id.bottom_bar_connect)).setVisibility(View.VISIBLE);
                            if (bottom_bar != null)
                                bottom_bar.click(index, "");
                            if (Config.isDebug)
                                Log.v("bottom_bar", mytv.getTag(R.id.bottom_bar_index) + "");
                        }
                    }
                });
            }
        }
    }

    public void setBottomBarClick(BottomBarClick bottom_bar) {
        this.bottom_bar = bottom_bar;
    }

    /**
     * Follows the same steps as a click, but reads the marker from the second child rather than
     * from the tag, so it works before the first layout. i must be a valid child index.
     */
    public void setSelect(int i) {
        TextView mytv = (TextView) ((RelativeLayout) getChildAt(i)).getChildAt(0);
        if (mytv != mark) {
            if (mark != null) {
                mark.setEnabled(true);
                // Before the first layout the old tab has no tag yet; that layout hides its marker.
                if (mark.getTag(R.id.bottom_bar_connect) != null)
                    ((ImageView) mark.getTag(R.id.bottom_bar_connect)).setVisibility(View.INVISIBLE);
            }
            mark = mytv;
            mark.setEnabled(false);
            if (((RelativeLayout) getChildAt(i)).getChildAt(1) != null)
                ((ImageView) ((RelativeLayout) getChildAt(i)).getChildAt(1)).setVisibility(View.VISIBLE);
            if (bottom_bar != null)
                bottom_bar.click(i, "");
            if (Config.isDebug)
                Log.v("bottom_bar", i + "");
        }
    }

    public void removeChild(int index) {
        removeViewAt(index);
        // The remaining tabs are tagged with their new indices on the next onLayout.
        postInvalidate();
    }

    public interface BottomBarClick {
        void click(int index, String objetc);
    }
}
