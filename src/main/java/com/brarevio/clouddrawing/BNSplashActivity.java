/*
 * Shows a fullscreen splash and, after a two-second delay, reads the "isFirst" preference to
 * decide whether the user must first accept the privacy terms. On first launch a non-cancelable
 * dialog shows the tips text, where each policy title is coloured, underlined and made clickable
 * to open BNUserAgreementActivity. Agreeing stores 0 under "isFirst" and opens BNMainActivity;
 * disagreeing just closes the splash, so the dialog returns on the next launch. Later launches
 * skip the dialog and go straight to the main screen.
 */
package com.brarevio.clouddrawing;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.brarevio.sdk.utils.BNPreferenceHelper;

public class BNSplashActivity extends AppCompatActivity {

    private static final String PRIVACY_POLICY = "《“毕美云图”隐私政策》";
    private static final String SERVICE_AGREEMENT = "《“毕美云图”平台服务协议》";
    /**
     * Created on the activity's thread, so the delayed check runs on the main thread, where it can
     * touch views and start activities.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // Waits 2000 ms before deciding; onDestroy removes this pending callback.
        handler.postDelayed(this::isFirst, 2000);

    }

    @Override
    protected void onDestroy() {
        // A splash left within the delay neither shows the dialog nor opens the main screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void isFirst() {
        // 判断是否是第一次开启应用
        boolean isFirst = BNPreferenceHelper.getInstance(this).getInt("isFirst", 1) == 1;

        if (isFirst) {
            showPrivacy();
        } else {
            startActivity(new Intent(BNSplashActivity.this, BNMainActivity.class));
            finish();
        }
    }

    private void showPrivacy() {
        // The dialog sets its content view in its constructor, so the findViewById calls below
        // already find the tips and button views.
        final PrivacyDialog dialog = new PrivacyDialog(this);

        TextView tipsView = dialog.findViewById(R.id.tv_privacy_tips);
        TextView disagree = dialog.findViewById(R.id.disagree);
        TextView agree = dialog.findViewById(R.id.agree);
        dialog.show();

        SpannableString spannedString;
        String tips = getResources().getString(R.string.privacy_tips);
        // 第二个参数by为你要查找的字符串开始的位置
        int privacyStart = tips.indexOf(PRIVACY_POLICY);
        int serviceStart = tips.indexOf(SERVICE_AGREEMENT);
        // For example, a 12-character title found at index 10 gives a span of 10 to 22, and the
        // second search for that title begins at index 22.
        int privacyEnd = privacyStart + PRIVACY_POLICY.length();
        int privacyStart2 = tips.indexOf(PRIVACY_POLICY, privacyEnd);

        int serviceEnd = serviceStart + SERVICE_AGREEMENT.length();
        int serviceStart2 = tips.indexOf(SERVICE_AGREEMENT, serviceEnd);
        // 将文字存入spannableString
        spannedString = new SpannableString(tips);

        // 设置文字颜色为蓝色
        spannedString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_text)),
                privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Colour and underline come from separate spans because the clickable spans below override
        // updateDrawState with an empty body, which stops them from applying the default link
        // styling.
        spannedString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_text)),
                serviceStart, serviceEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannedString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_text)),
                privacyStart2, privacyStart2 + PRIVACY_POLICY.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannedString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_text)),
                serviceStart2, serviceStart2 + SERVICE_AGREEMENT.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        // 设置点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 跳转至WebView 显示隐私政策
                Intent intent = new Intent(BNSplashActivity.this, BNUserAgreementActivity.class);
                intent.putExtra(BNUserAgreementActivity.USER_AGREEMENT, "privacyPolicy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        };
        // 用于事件的监听和响应
        spannedString.setSpan(clickableSpan, privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannedString.setSpan(new UnderlineSpan(), privacyStart, privacyEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan serviceClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 跳转至WebView 显示用户协议
                Intent intent = new Intent(BNSplashActivity.this, BNUserAgreementActivity.class);
                intent.putExtra(BNUserAgreementActivity.USER_AGREEMENT, "userAgreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        };
        spannedString.setSpan(serviceClickableSpan, serviceStart, serviceEnd, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannedString.setSpan(new UnderlineSpan(), serviceStart, serviceEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        ClickableSpan privacyClickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 跳转至WebView 显示隐私政策
                Intent intent = new Intent(BNSplashActivity.this, BNUserAgreementActivity.class);
                intent.putExtra(BNUserAgreementActivity.USER_AGREEMENT, "privacyPolicy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        };

        spannedString.setSpan(privacyClickableSpan2, privacyStart2, privacyStart2 + PRIVACY_POLICY.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannedString.setSpan(new UnderlineSpan(), privacyStart2, privacyStart2 + PRIVACY_POLICY.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan serviceClickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // 跳转至WebView 显示用户协议
                Intent intent = new Intent(BNSplashActivity.this, BNUserAgreementActivity.class);
                intent.putExtra(BNUserAgreementActivity.USER_AGREEMENT, "userAgreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
            }
        };

        spannedString.setSpan(serviceClickableSpan2, serviceStart2, serviceStart2 + SERVICE_AGREEMENT.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        spannedString.setSpan(new UnderlineSpan(), serviceStart2, serviceStart2 + SERVICE_AGREEMENT.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tipsView.setHighlightColor(Color.TRANSPARENT);//设置背景颜色为透明；
        // 监听，对链接文字设置监听事件
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());
        tipsView.setText(spannedString);

        // 设置dialog的宽度为屏幕的80%
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // For example, a 1080-pixel-wide display gives a dialog 864 pixels wide.
        p.width = (int) (d.getWidth() * 0.8);
        dialog.getWindow().setAttributes(p);

        disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference is left unchanged, so the consent dialog appears again on the
                // next launch.
                dialog.dismiss();
                finish();
            }
        });

        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Written before leaving so the next launch goes straight to the main screen from
                // isFirst.
                BNPreferenceHelper.getInstance(BNSplashActivity.this).putInt("isFirst", 0);
                Intent intent = new Intent(BNSplashActivity.this, BNMainActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }

    /**
     * Inner class so it can use the activity's resources; because it can be neither cancelled nor
     * dismissed by an outside tap, the agree or disagree buttons are the only way out.
     */
    class PrivacyDialog extends Dialog {
        public PrivacyDialog(Context context) {
            super(context, R.style.PrivacyThemeDialog);
            setContentView(R.layout.dialog_privacy);
            setCancelable(false); // Dialog 是否可以被返回键取消
            setCanceledOnTouchOutside(false); // Dialog 在 Dialog 外点击设置
        }
    }
}
