/*
 * Exposes the shared file tree of the sharing-files component by node id. getNodeIdByParent
 * returns the child ids of a node, so the tree is walked by calling it on each id it returns,
 * while name and icon lookups take one id at a time.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import com.brarevio.api.components.IBNComFileSharingFiles;
import com.brarevio.sdk.view.BNRecyclerViewItem;

class BNDisplayFileSharingFiles extends BNRecyclerViewItem<IBNComFileSharingFiles> {

    BNDisplayFileSharingFiles(IBNComFileSharingFiles data) {
        super(data);
    }

    String getNameByNodeId(String nodeId) {
        return mData.getNameByNodeId(nodeId);
    }

    String[] getNodeIdByParent(String nodeId) {
        return mData.getNodeIdByParent(nodeId);
    }

    int getIconByNodeId(String nodeId) {
        return mData.getIconByNodeId(nodeId);
    }

}
