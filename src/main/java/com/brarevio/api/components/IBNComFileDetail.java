/*
 * File detail component registered under type "filed". Its contents are grouped into categories,
 * and each item is addressed by a category and an index within it, with name, icon and thumbnail
 * getters. It can refresh, open an item, and return viewer or outside-app helpers by viewer id.
 */
package com.brarevio.api.components;

import com.brarevio.api.IBNDataRefreshListener;

public interface IBNComFileDetail extends IBNComponent {
    String TYPE = "filed";

    int getCategoryCount();

    String getCategoryName(int category);

    /**
     * getCount(category) bounds the index argument of the per-item getters and of open for that
     * category.
     */
    int getCount(int category);

    int getIcon(int category, int index);

    String getThumbnail(int category, int index);

    String getName(int category, int index);

    void open(int category, int index);

    void refresh(IBNDataRefreshListener listener);

    String getLastOpenURL();

    IBNComViewerAssist getViewerAssistByID(long viewerID);

    IBNComOutsideAppAssist getOutsideAppAssistByID(long viewerID);
}
