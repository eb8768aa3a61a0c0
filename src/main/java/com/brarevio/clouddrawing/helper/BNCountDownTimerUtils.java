/*
 * Drives the text, look and clickability of a verification-code TextView while the CountDownTimer
 * base counts down; as with any CountDownTimer, nothing happens until start() is called.
 */
package com.brarevio.clouddrawing.helper;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.R;

/**
 * 倒计时计算，用于获取验证码时按钮状态
 */
public class BNCountDownTimerUtils extends CountDownTimer {

    private TextView mTextView;

    public BNCountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Each tick keeps the view unclickable and shows whole seconds left; integer division
        // truncates, so 4999 ms left shows as 4.
        mTextView.setClickable(false);
        String msg = String.format(BNApplication.getApp().getString(R.string.retry_after), millisUntilFinished / 1000);
        mTextView.setText(msg);
        mTextView.setBackgroundResource(R.drawable.bg_verification_code_press);
        mTextView.setTextColor(Color.WHITE);
    }

    @Override
    public void onFinish() {
        // When time runs out the label, clickability, normal background and gray text are
        // restored.
        mTextView.setText(R.string.login_retrieve_verification_code);
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.bg_verification_code_normal);
        mTextView.setTextColor(Color.GRAY);
    }
}
