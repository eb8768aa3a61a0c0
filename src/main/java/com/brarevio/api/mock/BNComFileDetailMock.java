/*
 * Serves a fixed file-detail listing of five categories with three entries each, built from the
 * indices passed in. Any open request goes to the viewer page through the navigation object given
 * at construction. Refresh does nothing, so the listing never changes.
 */
package com.brarevio.api.mock;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.IBNUIPageNavigation;
import com.brarevio.api.components.IBNComFileDetail;
import com.brarevio.api.components.IBNComOutsideAppAssist;
import com.brarevio.api.components.IBNComViewerAssist;

public class BNComFileDetailMock implements IBNComFileDetail {
    /**
     * Set once by the constructor; open relies on it being non-null.
     */
    private IBNUIPageNavigation mNavigation;

    BNComFileDetailMock(IBNUIPageNavigation navigation) {
        mNavigation = navigation;
    }

    @Override
    public int getCategoryCount() {
        return 5;
    }

    @Override
    public String getCategoryName(int categoryIndex) {
        // The index is not range-checked, so any int works; for example 2 yields "Category2".
        return "Category" + categoryIndex;
    }

    @Override
    public int getCount(int categoryIndex) {
        return 3;
    }

    @Override
    public String getName(int categoryIndex, int index) {
        // Combines both indices, e.g. (2, 1) gives "Category2_Index1".
        return "Category" + categoryIndex + "_Index" + index;
    }

    @Override
    public int getIcon(int categoryIndex, int index) {
        return -1;
    }

    @Override
    public String getThumbnail(int categoryIndex, int index) {
        return "https://portal.example/web/projectportrait/4646b2m55ek66ejdf5df200x150.png";
    }

    @Override
    public void open(int categoryIndex, int index) {
        // Ignores both indices and always shows the viewer page with id 0L.
        mNavigation.showPage(IBNUIPageNavigation.BNVIEWER, 0L);
    }

    @Override
    public void refresh(IBNDataRefreshListener listener) {

    }

    @Override
    public String getLastOpenURL() {
        return "";
    }

    @Override
    public IBNComViewerAssist getViewerAssistByID(long id) {
        // A new assist object is built on each call whatever the id; its document is the JSON text
        // "{}".
        return new IBNComViewerAssist() {
            @Override
            public String getDocumentObject() {
                return "{}";
            }
        };
    }

    @Override
    public IBNComOutsideAppAssist getOutsideAppAssistByID(long id) {
        // Callers get null for any id and must check before use.
        return null;
    }
}
