/*
 * Provides a file manager whose three top-level folder ids, 0, 1 and 2, resolve to named folders,
 * while every folder it hands out reports no children and no selection. getFolderByID builds a
 * fresh anonymous folder on each call, capturing the id only for its name. Every setter and action
 * method returns without effect, so choice, sharing and continue states read back as false
 * whatever was set.
 */
package com.brarevio.api.mock;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComFileManager;
import com.brarevio.api.components.IBNComFolder;

public class BNComFileManagerMock implements IBNComFileManager {
    BNComFileManagerMock() {

    }

    @Override
    public IBNComFolder getFolderByID(long folderID) {
        // The anonymous folder keeps no state beyond the captured folderID, so two calls with the
        // same id give distinct objects that behave the same.
        return new IBNComFolder() {
            @Override
            public int getCount() {
                // With a count of zero, list code that loops up to getCount never asks for a
                // child; the child getters below still answer null or 0 for any index.
                return 0;
            }

            @Override
            public int getChildIcon(int indexOfFile) {
                return 0;
            }

            @Override
            public String getChildThumbnail(int indexOfFile) {
                return null;
            }

            @Override
            public int getChildType(int indexOfFile) {
                return 0;
            }

            @Override
            public String getChildName(int indexOfFile) {
                return null;
            }

            @Override
            public String getChildSize(int indexOfFile) {
                return null;
            }

            @Override
            public String getChildFileInfo(int indexOfFile) {
                return null;
            }

            @Override
            public String getName() {
                // The long id is cast to int before matching, so only its low 32 bits count:
                // 4294967297L casts to 1 and returns "Vault". Ids outside 0 to 2 after the cast
                // fall through to the generic name.
                switch ((int)folderID){
                    case 0:
                        return "Files";
                    case 1:
                        return "Vault";
                    case 2:
                        return "Archive";
                }
                return "normal folder";
            }

            @Override
            public String getParentName(int index) {
                return null;
            }

            @Override
            public void refresh(IBNDataRefreshListener listener) {

            }

            @Override
            public boolean isSelectingMode() {
                return false;
            }

            @Override
            public boolean isSingleChoiceMode() {
                return false;
            }

            @Override
            public int getChoiceSize() {
                return 0;
            }

            @Override
            public boolean isSelected(int indexOfChoice) {
                return false;
            }

            @Override
            public void clickChoiceItem(int indexOfChoice) {

            }

            @Override
            public void openChild(int indexOfChild) {

            }
        };
    }

    @Override
    public long[] getFolderCategories() {
        // These ids line up with the cases in the folder's getName, giving the names Files, Vault
        // and Archive.
        return new long[] {
                0,
                1,
                2
        };
    }

    @Override
    public void observeActiveFolderChange(IBNDataRefreshListener listener) {

    }

    @Override
    public void setActiveIndex(int activeIndex) {

    }

    @Override
    public void setDisplayOptions(boolean showSearchOption, boolean showAddOption, boolean showRefreshOption) {

    }

    @Override
    public void goBackByIndex(int position) {

    }

    @Override
    public String[] getDir() {
        // Two fixed path segments, unaffected by any goBackByIndex or setActiveIndex call.
        return new String[] {
                "A",
                "B Folder"
        };
    }

    @Override
    public void setChooseState(boolean beginChoose) {

    }

    @Override
    public boolean canChooseState() {
        // Stays false because setChooseState stores nothing.
        return false;
    }

    @Override
    public boolean canContinueClick() {
        return false;
    }

    @Override
    public void clearChoices() {

    }

    @Override
    public void setContinueClick(boolean enableContinue) {

    }

    @Override
    public void openFileSharing() {

    }

    @Override
    public void setSharingState(boolean beginShare) {

    }

    @Override
    public boolean getSharingState() {
        // Stays false because setSharingState stores nothing.
        return false;
    }

    @Override
    public void enableCategoryInFileBrowser(boolean enable) {

    }

    @Override
    public void selectAllChoices() {

    }

    @Override
    public void selectNoneChoices() {

    }

}
