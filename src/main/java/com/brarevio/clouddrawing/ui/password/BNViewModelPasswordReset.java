/*
 * Stateless view model that the password-reset fragment names for its base class.
 */
package com.brarevio.clouddrawing.ui.password;

import androidx.lifecycle.ViewModel;

public class BNViewModelPasswordReset extends ViewModel {
    public BNViewModelPasswordReset() {
        // Do nothing.
    }
}
