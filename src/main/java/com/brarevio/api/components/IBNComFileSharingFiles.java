/*
 * Component of type "fileSharingFiles" listing a sharing's files as a tree of string node ids.
 * Each node has a name, icon and folder flag, and nodes can be opened or deleted. A target folder
 * can also be chosen.
 */
package com.brarevio.api.components;

import com.brarevio.api.IBNDataRefreshListener;

public interface IBNComFileSharingFiles extends IBNComponent {
    String TYPE = "fileSharingFiles";

    String getModuleName();

    void refresh(IBNDataRefreshListener listener);

    int getCount();

    boolean isFolder(String id);

    int getIconByNodeId(String id);

    String getNameByNodeId(String id);

    /**
     * Returns the children of a parent id, so the tree is walked by calling this again for each
     * returned id.
     */
    public String[] getNodeIdByParent(String parentId);

    public void openView(String nodeId);

    void setSharingFileType(int fileType);

    /**
     * Deletion results arrive through the listener, not as a return value.
     */
    void deleteByNodeId(String id, IBNDataRefreshListener listener);

    void chooseTargetFolder(int folderId, IBNDataRefreshListener listener);
}
