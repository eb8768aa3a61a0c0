/*
 * Renders one entry of a file tree built with the TreeNode view-holder API. createNodeView
 * inflates a row and fills its name and icon from the IconTreeItem attached to the node. It shows
 * a delete icon only when the item is in edit mode. Tapping delete asks the fileSharingFiles
 * component to delete the item by node id, and the node is removed from the tree view once that
 * call reports back.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.api.components.IBNComFileSharingFiles;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.R;
import com.unnamed.b.atv.model.TreeNode;

public class FilesTreeItemHolder extends TreeNode.BaseNodeViewHolder<FilesTreeItemHolder.IconTreeItem> {
    private ImageView arrowIcon;
    private TextView fileName;
    private ImageView deleteIcon;

    public FilesTreeItemHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflates with no parent and without attaching, so the tree view can add the returned row
        // itself.
        final View view = inflater.inflate(R.layout.tree_node_file, null, false);
        fileName=view.findViewById(R.id.file_name);
        fileName.setText(value.text);
        ImageView fileIcon=view.findViewById(R.id.file_icon);
        arrowIcon=view.findViewById(R.id.arrow_icon);
        deleteIcon=view.findViewById(R.id.delete_file_icon);
        if(value.isEdit)
            deleteIcon.setVisibility(View.VISIBLE);
        else
            deleteIcon.setVisibility(View.GONE);
        fileIcon.setImageResource(value.icon);
        deleteIcon.setOnClickListener(v -> {
            IBNComFileSharingFiles files = (IBNComFileSharingFiles) BNApplication.getApp().getNative().getComponent("fileSharingFiles");
            // The node leaves the tree only inside this callback, so the row stays visible until
            // the component answers.
            files.deleteByNodeId(value.nodeId, result -> {
                getTreeView().removeNode(node);
            });
        });
        return view;
    }

    /**
     * Left empty, so expanding or collapsing changes nothing in this row, including the arrow
     * icon.
     */
    @Override
    public void toggle(boolean active) {
    }



    /**
     * Data carried by each tree node: a drawable resource id for the icon, the display text, the
     * node id passed for deletion, a folder flag, and the edit flag that decides whether the
     * delete icon shows.
     */
    public static class IconTreeItem {
        public int icon;
        public String text;
        public String nodeId;
        public boolean isFolder;
        public boolean isEdit;

        public IconTreeItem(int icon, String text, String nodeId, boolean isFolder, boolean isEdit) {
            this.icon = icon;
            this.text = text;
            this.nodeId = nodeId;
            this.isFolder = isFolder;
            this.isEdit = isEdit;
        }
    }
}
