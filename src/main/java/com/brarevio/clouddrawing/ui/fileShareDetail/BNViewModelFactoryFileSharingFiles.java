/*
 * Lets a ViewModelProvider build BNViewModelFileSharingFiles with a file type, which the default
 * factory cannot pass because it calls no-argument constructors.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import androidx.lifecycle.ViewModelProvider;

public class BNViewModelFactoryFileSharingFiles implements ViewModelProvider.Factory {
    private int fileType;
    BNViewModelFactoryFileSharingFiles(int fileType){
        this.fileType=fileType;
    }

    /**
     * Ignores modelClass and returns a new BNViewModelFileSharingFiles for the stored type on
     * every call.
     */
    @Override
    public BNViewModelFileSharingFiles create(Class modelClass){
        return new BNViewModelFileSharingFiles(fileType);
    }
}
