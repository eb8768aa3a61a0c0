/*
 * Builds a BNViewModelFiles for the folder id given at construction; create ignores the requested
 * class, so each call yields a new model for that folder.
 */
package com.brarevio.clouddrawing.ui.files;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

/**
 * 项目文件管理器的 ViewModel 工厂
 **/
public class BNViewModelFactoryFiles implements ViewModelProvider.Factory {
    private long mFolderID;

    BNViewModelFactoryFiles(long folderID) {
        this.mFolderID = folderID;
    }

    @NonNull
    @Override
    public BNViewModelFiles create(@NonNull Class aClass) {
        return new BNViewModelFiles(mFolderID);
    }
}
