/*
 * Holds the password-reset screen's views, each public field bound to the layout id named in its
 * BNViewHolderBinder annotation.
 */
package com.brarevio.clouddrawing.ui.password;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNViewHolder;
import com.brarevio.sdk.view.BNViewHolderBinder;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class BNViewHolderPasswordReset extends BNViewHolder {
    @BNViewHolderBinder(resId = R.id.login_back)
    public ImageButton loginBack;
    @BNViewHolderBinder(resId = R.id.send_sms_prompt)
    public TextView sendSMSPrompt;
    /**
     * The TextInputLayout fields are the wrappers; the fragment reads text only from the matching
     * Edit fields.
     */
    @BNViewHolderBinder(resId = R.id.reset_input_smscode)
    public TextInputLayout resetSMSCode;
    @BNViewHolderBinder(resId = R.id.reset_input_smscode_edit)
    public TextInputEditText resetSMSCodeEdit;
    /**
     * A TextView rather than a button, yet it takes the retrieve-code click and is the view handed
     * to the countdown timer.
     */
    @BNViewHolderBinder(resId = R.id.reset_retrieve_code)
    public TextView resetRetrieveCode;
    @BNViewHolderBinder(resId = R.id.password_format_prompt)
    public View passwordFormatPrompt;
    @BNViewHolderBinder(resId = R.id.reset_input_password)
    public TextInputLayout resetPassword;
    @BNViewHolderBinder(resId = R.id.reset_input_password_edit)
    public TextInputEditText resetPasswordEdit;
    @BNViewHolderBinder(resId = R.id.reset_input_check_password)
    public TextInputLayout resetCheckPassword;
    /**
     * Its text must equal resetPasswordEdit's before a reset is requested.
     */
    @BNViewHolderBinder(resId = R.id.reset_input_check_password_edit)
    public TextInputEditText resetCheckPasswordEdit;
    @BNViewHolderBinder(resId = R.id.reset_password_commit)
    public AppCompatButton resetPasswordCommit;
}
