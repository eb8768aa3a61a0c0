/*
 * Carries the choose-files flag and id read from the fragment arguments into
 * BNViewModelFilesBrowser; create ignores the requested class and returns a new model with those
 * two values on each call.
 */
package com.brarevio.clouddrawing.ui.files;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

public class BNViewModelFactoryFilesBrowser  implements ViewModelProvider.Factory {
    private long mChooseFilesID;
    private boolean   mIsChooseFiles;
    BNViewModelFactoryFilesBrowser(boolean isChooseFiles,long chooseFilesID) {
        this.mChooseFilesID = chooseFilesID;
        this.mIsChooseFiles =isChooseFiles;
    }

    @NonNull
    @Override
    public BNViewModelFilesBrowser create(@NonNull Class aClass) {
        return new BNViewModelFilesBrowser(mIsChooseFiles,mChooseFilesID);
    }
}
