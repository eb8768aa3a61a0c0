/*
 * Builds the profile page. It shows the user's name, description and avatar from the view model's
 * live data and wires the logout button to the login component. It also turns two marker phrases
 * inside the privacy tips text into colored links without underlines; each link opens the
 * agreement activity with a key that chooses the document. The view model is obtained and observed
 * only after the holder exists, because each update writes straight into the holder's views.
 */
package com.brarevio.clouddrawing.ui.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.brarevio.api.components.IBNComLogin;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.BNUserAgreementActivity;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNView;

/**
 * My page.
 *
 */
public class BNFragmentDiscovery extends BNView<BNViewHolderDiscovery> {
    /**
     * Marker phrases searched for in the tips string; their lengths set where each span ends.
     */
    private static final String PRIVACY_POLICY = "《“毕美云图”隐私政策》";
    private static final String SERVICE_AGREEMENT = "《“毕美云图”平台服务协议》";
    private BNViewModelDiscovery mViewModel;

    /**
     * Constructor.
     */
    public BNFragmentDiscovery() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = create(inflater, container, savedInstanceState, R.layout.fragment_discovery, BNViewHolderDiscovery.class);

        mViewHolder.logout.setOnClickListener((v) -> onClickLogout());

        mViewModel = (new ViewModelProvider(this)).get(BNViewModelDiscovery.class);
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // holder is not written after teardown.
        mViewModel.getData().observe(getViewLifecycleOwner(), this::updateDiscovery);

        String str = getResources().getString(R.string.privacy_and_agreement_tips);
        // Both markers must occur in the string resource. Otherwise indexOf returns -1, and
        // setSpan rejects a negative start.
        int startIndexPrivacyPolicy = str.indexOf(PRIVACY_POLICY);
        int startIndexServiceAgreement = str.indexOf(SERVICE_AGREEMENT);
        SpannableString styledText = new SpannableString(str);

        ForegroundColorSpan privacyPolicySpan = new ForegroundColorSpan(getResources().getColor(R.color.my_privacy));
        // Each phrase gets its own color span object, because attaching one span instance a second
        // time moves it rather than copying it.
        styledText.setSpan(privacyPolicySpan, startIndexPrivacyPolicy, startIndexPrivacyPolicy + PRIVACY_POLICY.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan serviceAgreementSpan = new ForegroundColorSpan(getResources().getColor(R.color.my_privacy));
        styledText.setSpan(serviceAgreementSpan, startIndexServiceAgreement, startIndexServiceAgreement + SERVICE_AGREEMENT.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Tapping the first phrase opens the agreement activity with the privacyPolicy key; the
        // second phrase uses userAgreement.
        ClickableSpan privacyPolicyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), BNUserAgreementActivity.class);
                intent.putExtra(BNUserAgreementActivity.USER_AGREEMENT, "privacyPolicy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Overriding without calling super keeps the color span's color and drops the
                // default link color and underline.
                ds.setUnderlineText(false);
            }
        };
        styledText.setSpan(privacyPolicyClickableSpan, startIndexPrivacyPolicy, startIndexPrivacyPolicy + PRIVACY_POLICY.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ClickableSpan serviceAgreementClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), BNUserAgreementActivity.class);
                intent.putExtra(BNUserAgreementActivity.USER_AGREEMENT, "userAgreement");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };
        styledText.setSpan(serviceAgreementClickableSpan, startIndexServiceAgreement, startIndexServiceAgreement + SERVICE_AGREEMENT.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // A transparent highlight hides the background that LinkMovementMethod draws behind a
        // pressed link.
        mViewHolder.privacyAndAgreementTips.setHighlightColor(Color.TRANSPARENT);
        // Without a link movement method, the clickable spans receive no taps.
        mViewHolder.privacyAndAgreementTips.setMovementMethod(LinkMovementMethod.getInstance());
        mViewHolder.privacyAndAgreementTips.setText(styledText);

        return rootView;
    }

    private void onClickLogout() {
        // Ignores clicks that arrive after the view is gone.
        if (getView() == null) {
            return;
        }

        IBNComLogin login = (IBNComLogin)(BNApplication.getApp().getNative().getComponent("login"));
        login.logout();
    }

    /**
     * Runs for each value the view model publishes, including the first one, which is set in its
     * constructor.
     */
    private void updateDiscovery(BNDisplayDiscovery discovery) {
        mViewHolder.userName.setText(discovery.getName());
        mViewHolder.description.setText(discovery.getDescription());
        mViewHolder.avatar.setImageDrawable(discovery.getAvatar());
    }
}
