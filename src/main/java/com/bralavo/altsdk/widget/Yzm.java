/*
 * A code-request button with a 60-second cooldown and a label in a fixed colour. A click asks
 * MyYzmClick first. Only a true answer starts the countdown, which blocks clicks and shows the
 * seconds left until onFinish or setStop restores the button.
 */
package com.bralavo.altsdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import loan.kmmob.com.altsdk.R;

public class Yzm extends LinearLayout {
    LinearLayout llTip;
    TextView tvTip;
    TimeCount time;
    MyYzmClick myYzmClick;
    String getCode = "获取验证码";

    public Yzm(Context context) {
        super(context);
        init(context, null);
    }

    public Yzm(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Yzm(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_yzm, this);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        tvTip.setText(getCode);
        tvTip.setTextColor(Color.parseColor("#296CDA"));
        llTip = (LinearLayout) findViewById(R.id.ll_tip);
        // 60,000 ms in total with a tick every 1,000 ms, so the label changes once per second.
        time = new TimeCount(60000, 1000);
        llTip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener the click does nothing. A false answer leaves the button ready
                // for another try.
                if (myYzmClick != null) {
                    boolean mark = myYzmClick.click();
                    if (mark)
                        time.start();
                }
            }
        });
    }

    public void setMyYzmClick(MyYzmClick myYzmClick) {
        this.myYzmClick = myYzmClick;
    }

    /**
     * Cancels the countdown early and ends in the same state as onFinish.
     */
    public void setStop() {
        time.cancel();
        tvTip.setText(getCode);
        llTip.setClickable(true);
    }

    public interface MyYzmClick {
        boolean click();
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clicks are blocked from the first tick onward. The seconds shown are truncated by
            // integer division, so 59,400 ms left shows (59).
            llTip.setClickable(false);
            tvTip.setText("(" + millisUntilFinished / 1000 + ")s后再获取");
        }

        @Override
        public void onFinish() {
            tvTip.setText(getCode);
            llTip.setClickable(true);
        }
    }
}
