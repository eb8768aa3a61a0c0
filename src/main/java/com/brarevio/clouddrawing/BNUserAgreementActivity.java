/*
 * Shows either the platform service agreement or the privacy policy in a WebView, choosing title
 * and URL from the string extra stored under USER_AGREEMENT. The value "userAgreement" selects the
 * service agreement; any other value, including a missing extra, selects the privacy policy. The
 * back button in the title bar only finishes the activity.
 */
package com.brarevio.clouddrawing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class BNUserAgreementActivity extends AppCompatActivity {

    /**
     * Extra key shared with BNSplashActivity, which puts "userAgreement" or "privacyPolicy" under
     * it.
     */
    public static final String USER_AGREEMENT = "agreement";

    private TextView titleBarName;
    private ImageView titleBarBack;
    private WebView userAgreementWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        initView();
    }

    private void initView() {
        titleBarName = findViewById(R.id.title_bar_name);
        Intent intent = getIntent();
        String agreement = intent.getStringExtra(USER_AGREEMENT);
        // Calling equals on the literal keeps a missing extra from throwing and makes it fall
        // through to the privacy policy.
        String titleName = "userAgreement".equals(agreement)
                ? getResources().getString(R.string.title_user_agreement)
                : getResources().getString(R.string.title_privacy_policy);
        titleBarName.setText(titleName);
        titleBarBack = findViewById(R.id.title_bar_back);

        userAgreementWebView = findViewById(R.id.privacy_policy_web_view);

        titleBarBack.setOnClickListener((v) -> {
            finish();
        });

        String url = "userAgreement".equals(agreement)
                ? getResources().getString(R.string.platform_service_agreement_url)
                : getResources().getString(R.string.platform_privacy_policy_url);

        Log.i("BNUserAgreementActivity", url);
        userAgreementWebView.loadUrl(url);
    }
}
