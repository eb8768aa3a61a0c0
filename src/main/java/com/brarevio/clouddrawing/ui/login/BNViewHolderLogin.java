/*
 * Holds the login screen's views as public fields. Each field's BNViewHolderBinder annotation
 * names the layout id it stands for, and the fragment reads and rewires these fields when the
 * login method changes.
 */
package com.brarevio.clouddrawing.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class BNViewHolderLogin extends BNViewHolder {
    /**
     * The TextInputLayout wrappers carry the hints, which change with the login method, while the
     * paired edit fields carry the text read at login.
     */
    @BNViewHolderBinder(resId = R.id.login_input_account)
    public TextInputLayout account;
    @BNViewHolderBinder(resId = R.id.login_input_account_edit)
    public TextInputEditText accountEdit;
    @BNViewHolderBinder(resId = R.id.login_input_password)
    public TextInputLayout password;
    @BNViewHolderBinder(resId = R.id.login_input_password_edit)
    public TextInputEditText passwordEdit;
    @BNViewHolderBinder(resId = R.id.check_box_privacy)
    public CheckBox privacyCheckBox;
    @BNViewHolderBinder(resId = R.id.login_check_privacy_tips)
    public TextView loginCheckPrivacyTips;
    /**
     * Shown only in SMS mode.
     */
    @BNViewHolderBinder(resId = R.id.login_retrieve_code)
    public TextView codeRetriever;
    /**
     * Set to GONE on every method switch.
     */
    @BNViewHolderBinder(resId = R.id.login_prompt)
    public View loginPrompt;
    @BNViewHolderBinder(resId = R.id.login_method)
    public AppCompatButton loginMethod;
    @BNViewHolderBinder(resId = R.id.login_go)
    public AppCompatButton loginGo;
    /**
     * Visible only in password mode.
     */
    @BNViewHolderBinder(resId = R.id.login_forget_password)
    public View forgetPassword;
}
