/*
 * Drives the login screen, where the user logs in either by phone number plus SMS code or by
 * account plus password, and must accept the privacy terms first. The view model holds the chosen
 * method as LiveData. A click on the method button asks mImpl to toggle, stores the result in the
 * view model, and the observer rewrites hints, input masking and visibilities. Login, code
 * requests and password recovery read the text fields from the view holder and hand them to mImpl.
 * Both the checkbox tip and the consent dialog turn the two agreement titles into black,
 * non-underlined links that open the agreement screen.
 */
package com.brarevio.clouddrawing.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brarevio.api.components.IBNComLogin;
import com.brarevio.clouddrawing.BNUserAgreementActivity;
import com.brarevio.clouddrawing.R;
import com.brarevio.clouddrawing.helper.BNCountDownTimerUtils;
import com.brarevio.clouddrawing.helper.BNFragmentBase;
import com.brarevio.sdk.utils.BNKeyBoarUtils;

public class BNFragmentLogin extends BNFragmentBase<BNViewHolderLogin, BNFragmentLoginViewModel, IBNComLogin> {
    /**
     * Source tag sent with every SMS code request from this screen.
     */
    private static final String kSMSSOURCE = "VERIFY_CODE_LOGIN";
    /**
     * Title text searched for in the tip strings to place the service-agreement link, so it must
     * match the resource text exactly.
     */
    private static final String SERVICE_AGREEMENT = "《“毕美云图”平台服务协议》";
    /**
     * Same role for the privacy-policy link.
     */
    private static final String PRIVACY_POLICY = "《“毕美云图”隐私政策》";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // 拦截返回
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // 忽略返回键
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mViewHolder's views are read only after the base call has returned the root view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mViewHolder.codeRetriever.setOnClickListener(v -> onClickRetrieveCode());
        mViewHolder.loginGo.setOnClickListener(v -> onClickLogin());
        mViewHolder.forgetPassword.setOnClickListener(v -> onClickForgetPassword());
        // mImpl decides the new method, and the value goes through the view model so the observer
        // below does the UI work.
        mViewHolder.loginMethod.setOnClickListener(v -> mViewModel.setLoginMethod(mImpl.toggleLoginMethod()));
        // Observed with the view lifecycle owner, so the observer is dropped when the view is
        // destroyed; LiveData delivers the current value once that lifecycle is started, so the UI
        // is set up without a manual call.
        mViewModel.getLoginMethod().observe(getViewLifecycleOwner(), this::updateUIBasedOnLoginMethod);

        String tip = getResources().getString(R.string.login_check_privacy_tips);
        // Both titles must appear in this string, because indexOf returns -1 otherwise and setSpan
        // rejects a negative start.
        int privacyPolicyStart = tip.indexOf(PRIVACY_POLICY);
        int serviceAgreementStart = tip.indexOf(SERVICE_AGREEMENT);
        SpannableString spannableString = new SpannableString(tip);
        // The colour spans make the titles black; the clickable spans below do not call
        // super.updateDrawState, so this colour stays instead of the link colour.
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
        spannableString.setSpan(privacyColorSpan, privacyPolicyStart, privacyPolicyStart + PRIVACY_POLICY.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan serviceAgreementSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
        spannableString.setSpan(serviceAgreementSpan, serviceAgreementStart, serviceAgreementStart + SERVICE_AGREEMENT.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Tapping the privacy-policy title opens the agreement screen with the "privacyPolicy"
        // extra, and the agreement title below does the same with "userAgreement".
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), BNUserAgreementActivity.class);
                intent.putExtra(BNUserAgreementActivity.USER_AGREEMENT, "privacyPolicy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Turns the underline off; because the ClickableSpan defaults are not applied,
                // neither the link colour nor the underline is drawn.
                ds.setUnderlineText(false);
            }
        }, privacyPolicyStart, privacyPolicyStart + PRIVACY_POLICY.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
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
        }, serviceAgreementStart, serviceAgreementStart + SERVICE_AGREEMENT.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The transparent highlight hides the tap flash, and LinkMovementMethod is needed for the
        // TextView to pass touches to the ClickableSpans.
        mViewHolder.loginCheckPrivacyTips.setHighlightColor(Color.TRANSPARENT);
        mViewHolder.loginCheckPrivacyTips.setMovementMethod(LinkMovementMethod.getInstance());
        mViewHolder.loginCheckPrivacyTips.setText(spannableString);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Seeds the method from mImpl each time the view is created, overriding the view model's
        // default of true; the observer then applies it.
        mViewModel.setLoginMethod(mImpl.isSMSMethod());
    }


    @Override
    protected Class<BNViewHolderLogin> getViewHolderClass() {
        return BNViewHolderLogin.class;
    }

    @Override
    protected Class<BNFragmentLoginViewModel> getViewModelClass() {
        return BNFragmentLoginViewModel.class;
    }

    @Override
    protected String getImplType() {
        return "login";
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_login;
    }

    private void onClickRetrieveCode() {
        // No code is requested once the view is gone.
        if (getView() == null) {
            return;
        }
        String phoneNumber = String.valueOf(mViewHolder.accountEdit.getText());
        // The countdown starts only when mImpl reports the request as accepted. It gets the
        // button, 60 * 1000 = 60 000 ms in total and a 1 000 ms step, which makes 60 ticks.
        if (mImpl.getSMSCode(phoneNumber, kSMSSOURCE)) {
            new BNCountDownTimerUtils(mViewHolder.codeRetriever, 60 * 1000, 1000).start();
        }
    }

    private void onClickForgetPassword() {
        // The typed account, possibly empty, is stored in mImpl before forgetPassword is called.
        mImpl.setForgetAccount(String.valueOf(mViewHolder.accountEdit.getText()));
        mImpl.forgetPassword();
    }

    private void onClickLogin() {
        if (getView() == null) {
            return;
        }
        // Without the ticked box no login happens here; the dialog's agree button performs the
        // login instead, leaving the box unchecked.
        if (!mViewHolder.privacyCheckBox.isChecked()) {
            showPrivacy();
            return;
        }
        String account = String.valueOf(mViewHolder.accountEdit.getText());
        String password = String.valueOf(mViewHolder.passwordEdit.getText());
        // The keyboard is hidden before the login call.
        BNKeyBoarUtils.hideKeyboard(mViewHolder.passwordEdit);
        mImpl.login(account, password);
    }

    /**
     * Both branches clear the two fields, so text typed in one mode never carries into the other,
     * and both hide loginPrompt.
     */
    private void updateUIBasedOnLoginMethod(boolean isSMSMethod) {
        if (isSMSMethod) {
            // 切换到短信登录UI
            String hint = getString(R.string.login_input_phone_number);
            mViewHolder.account.setHint(hint);
            hint = getString(R.string.login_verification_code);
            mViewHolder.password.setHint(hint);
            // SMS codes are shown as plain text, since HideReturnsTransformationMethod only
            // replaces line breaks.
            mViewHolder.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mViewHolder.accountEdit.setText("");
            mViewHolder.passwordEdit.setText("");
            mViewHolder.codeRetriever.setVisibility(View.VISIBLE);
            // The method button is labelled with the mode it will switch to.
            mViewHolder.loginMethod.setText(R.string.login_account_password);
            mViewHolder.loginPrompt.setVisibility(View.GONE);
            mViewHolder.forgetPassword.setVisibility(View.GONE);
        } else {
            // 切换到密码登录UI
            String hint = getString(R.string.login_input_account_email);
            mViewHolder.account.setHint(hint);
            hint = getString(R.string.login_input_password);
            mViewHolder.password.setHint(hint);
            // Password mode masks the second field, hides the code button and shows the recovery
            // link.
            mViewHolder.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mViewHolder.accountEdit.setText("");
            mViewHolder.passwordEdit.setText("");
            mViewHolder.codeRetriever.setVisibility(View.GONE);
            mViewHolder.loginMethod.setText(R.string.login_sms);
            mViewHolder.loginPrompt.setVisibility(View.GONE);
            mViewHolder.forgetPassword.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must hold focus for its key listener to receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

                boolean isReturn = false;
                // 按下返回键时退出应用
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        // Only a key-down of the back key ends the process with System.exit(0) and
                        // consumes the event; any other key or action returns false, so normal
                        // handling goes on.
                        case KeyEvent.KEYCODE_BACK:
                            System.exit(0);
                            isReturn = true;
                            break;
                        default:
                            break;
                    }
                }
                return isReturn;
            }
        });
    }

    /**
     * 校验协议
     */
    class PrivacyDialog extends Dialog {
        /**
         * The layout is set in the constructor, so showPrivacy can look up its views before show.
         * With both cancel paths turned off, only the dialog's own buttons close it.
         */
        public PrivacyDialog(Context context) {
            super(context, R.style.PrivacyThemeDialog);
            setContentView(R.layout.dialog_login_privacy);
            //返回键不可取消
            setCancelable(false);
            //点击外部不可消失
            setCanceledOnTouchOutside(false);

        }
    }

    /**
     * 校验协议
     */
    private void showPrivacy() {
        // The dialog is shown before its text and size are set, so the changes below apply to the
        // visible dialog.
        final PrivacyDialog privacyDialog = new PrivacyDialog(getActivity());
        TextView tips = privacyDialog.findViewById(R.id.tv_privacy_tips);
        TextView disagree = privacyDialog.findViewById(R.id.disagree);
        TextView agree = privacyDialog.findViewById(R.id.agree);
        privacyDialog.show();

        // Same link setup as the checkbox tip, but on the dialog's own string, which must also
        // contain both titles.
        String tip = getResources().getString(R.string.login_privacy_tips);
        int privacyPolicyStart = tip.indexOf(PRIVACY_POLICY);
        int serviceAgreementStart = tip.indexOf(SERVICE_AGREEMENT);
        SpannableString spannableString = new SpannableString(tip);
        ForegroundColorSpan privacyColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
        spannableString.setSpan(privacyColorSpan, privacyPolicyStart, privacyPolicyStart + PRIVACY_POLICY.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ForegroundColorSpan serviceAgreementSpan = new ForegroundColorSpan(getResources().getColor(R.color.black));
        spannableString.setSpan(serviceAgreementSpan, serviceAgreementStart, serviceAgreementStart + SERVICE_AGREEMENT.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(getContext(), BNUserAgreementActivity.class);
                intent.putExtra(BNUserAgreementActivity.USER_AGREEMENT, "privacyPolicy");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, privacyPolicyStart, privacyPolicyStart + PRIVACY_POLICY.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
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
        }, serviceAgreementStart, serviceAgreementStart + SERVICE_AGREEMENT.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tips.setHighlightColor(Color.TRANSPARENT);
        tips.setMovementMethod(LinkMovementMethod.getInstance());
        tips.setText(spannableString);


        Display d = this.getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams p = privacyDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        privacyDialog.getWindow().setGravity(Gravity.CENTER); //设置位置
        // The width is 70 % of the display width, truncated; for example, a 1080 px wide display
        // gives 756 px.
        p.width = (int) (d.getWidth() * 0.7);    //宽度设置为屏幕的0.7
        privacyDialog.getWindow().setAttributes(p);     //设置生效

        // Disagree only closes the dialog, leaving the fields and the unticked box as they are.
        disagree.setOnClickListener((v) -> privacyDialog.dismiss());
        agree.setOnClickListener((v) -> {
            // Agree closes the dialog and runs the same steps as onClickLogin after its checks,
            // without ticking privacyCheckBox.
            privacyDialog.dismiss();
            String account = String.valueOf(mViewHolder.accountEdit.getText());
            String password = String.valueOf(mViewHolder.passwordEdit.getText());
            BNKeyBoarUtils.hideKeyboard(mViewHolder.passwordEdit);
            mImpl.login(account, password);
        });

    }

}
