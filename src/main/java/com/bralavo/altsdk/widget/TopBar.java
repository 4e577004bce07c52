/*
 * A horizontal title bar built in code: a back label on the left and a title filling the rest. The
 * title comes from the tb_title XML attribute, and setTitle can replace it later. Tapping back
 * calls the listener's back(), but only when a listener is set.
 */
package com.bralavo.altsdk.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import loan.kmmob.com.altsdk.R;

/**
 * Title bar: a back button and the title (attribute tb_title, or setTitle).
 */
public class TopBar extends LinearLayout {
    TextView tvBack;
    TextView tvTitle;
    TopBarLisener topBarLisener;

    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        // Converts 48 dp to pixels; at density 3.0 this gives 144 px.
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.parseColor("#296CDA"));
        tvBack = new TextView(context);
        tvBack.setText("  〈 返回  ");
        tvBack.setTextColor(Color.WHITE);
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(18);
        tvTitle.setGravity(Gravity.CENTER);
        // The typed array is recycled right after reading. A missing attribute gives a null title,
        // which shows as empty text.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        tvTitle.setText(a.getString(R.styleable.TopBar_tb_title));
        a.recycle();
        addView(tvBack);
        // A width of 0 with weight 1 gives the title all the space left after the back label. Its
        // gravity centres the text within that space, not across the whole bar.
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (topBarLisener != null)
                    topBarLisener.back();
            }
        });
    }

    public void setTopBarLisener(TopBarLisener topBarLisener) {
        this.topBarLisener = topBarLisener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public interface TopBarLisener {
        void back();

        void more();
    }
}
