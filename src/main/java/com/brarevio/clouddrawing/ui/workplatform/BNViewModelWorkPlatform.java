/*
 * Holds a LiveData string set to "Coming soon" in the constructor and exposed read-only through
 * the package-private getText.
 */
package com.brarevio.clouddrawing.ui.workplatform;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BNViewModelWorkPlatform extends ViewModel {

    private MutableLiveData<String> mText;

    public BNViewModelWorkPlatform() {
        mText = new MutableLiveData<>();
        mText.setValue("Coming soon");
    }

    LiveData<String> getText() {
        return mText;
    }
}
