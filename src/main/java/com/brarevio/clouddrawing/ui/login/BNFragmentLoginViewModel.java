/*
 * Holds the current login method as LiveData, where true means SMS code login. It starts as true,
 * and the fragment both writes and observes it.
 */
package com.brarevio.clouddrawing.ui.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BNFragmentLoginViewModel extends ViewModel {
    private MutableLiveData<Boolean> mLoginWithSMS = new MutableLiveData<>();

    public BNFragmentLoginViewModel(){
        mLoginWithSMS.setValue(true);
    }

    void setLoginMethod(boolean useSMS){
        mLoginWithSMS.setValue(useSMS);
    }

    LiveData<Boolean>getLoginMethod(){
        return mLoginWithSMS;
    }
}
