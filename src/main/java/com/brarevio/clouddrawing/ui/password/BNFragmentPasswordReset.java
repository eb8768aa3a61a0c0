/*
 * Password-reset screen: the base class inflates the layout and binds mViewHolder, and this
 * fragment then wires the back, retrieve-code and commit controls to handlers. Each handler calls
 * mImpl with the account from mImpl.getForgetAccount(). Retrieving a code starts a one-minute
 * countdown on the retrieve-code view and requests an SMS. Committing checks that both password
 * fields match before asking mImpl to reset the password.
 */
package com.brarevio.clouddrawing.ui.password;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarevio.api.components.IBNComLogin;
import com.brarevio.clouddrawing.R;
import com.brarevio.clouddrawing.helper.BNCountDownTimerUtils;
import com.brarevio.clouddrawing.helper.BNFragmentBase;
import com.brarevio.sdk.utils.BNToastUtils;

public class BNFragmentPasswordReset extends
        BNFragmentBase<BNViewHolderPasswordReset, BNViewModelPasswordReset, IBNComLogin> {
    public static final String kSMSSOURCE = "PWD_RECOVERY";

    /**
     * Returns the fixed type string the base class asks for, alongside the view-holder class,
     * view-model class and layout given below.
     */
    @Override
    protected String getImplType() {
        return "login";
    }

    @Override
    protected Class<BNViewHolderPasswordReset> getViewHolderClass() {
        return BNViewHolderPasswordReset.class;
    }

    @Override
    protected Class<BNViewModelPasswordReset> getViewModelClass() {
        return BNViewModelPasswordReset.class;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_password_reset;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Listeners are attached only after the base onCreateView returns, since mViewHolder is
        // read from that point on.
        mViewHolder.loginBack.setOnClickListener(v -> onClickLoginBack());
        mViewHolder.resetRetrieveCode.setOnClickListener(v -> onClickRetrieveCode());
        mViewHolder.resetPasswordCommit.setOnClickListener(v -> onClickCommit());
        // 验证码发送提示.
        mViewHolder.sendSMSPrompt.setText(
                String.format(getString(R.string.password_send_sms_prompt),
                        "")
        );
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void onClickLoginBack() {
        mImpl.loginBack();
    }

    private void onClickCheckAccount() {
        mImpl.checkAccount(mImpl.getForgetAccount());
    }

    private void onClickRetrieveCode() {
        // With no view the fragment is not on screen, so the click is ignored before any countdown
        // starts.
        if (getView() == null) {
            return;
        }

        // 验证码发送通信.
        BNCountDownTimerUtils timerUtils =
                new BNCountDownTimerUtils(
                        mViewHolder.resetRetrieveCode,
                        1000 * 60,
                        1000);
        // A 60 000 ms span ticked every 1 000 ms gives sixty one-second steps; the countdown
        // starts before the request is sent and does not depend on its outcome.
        timerUtils.start();
        mImpl.sendSMSCode(mImpl.getForgetAccount());
    }

    private void onClickCommit() {
        if (getView() == null) {
            return;
        }
        // String.valueOf turns each field's Editable into plain text; the SMS code is passed on
        // without any check here.
        String smsCode = String.valueOf(mViewHolder.resetSMSCodeEdit.getText());
        String password = String.valueOf(mViewHolder.resetPasswordEdit.getText());
        // Only resetPasswordEdit is sent, once resetCheckPasswordEdit repeats it.
        if (!password.equals(String.valueOf(mViewHolder.resetCheckPasswordEdit.getText()))) {
            // On a mismatch a short toast is shown and nothing is sent; two empty fields count as
            // equal and pass.
            BNToastUtils.showShort(getContext(), getString(R.string.error_password_not_equal));
            return;
        }
        mImpl.resetPassword(mImpl.getForgetAccount(), password, smsCode, true);
    }
}
