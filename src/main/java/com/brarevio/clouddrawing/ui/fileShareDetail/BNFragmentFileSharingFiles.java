/*
 * Builds a folder tree for one storage area of a share and lets the user open files from it.
 * onAttach must run first, because it reads the area index and edit flag from the arguments and
 * gets the native component from a view model made for that area. onCreateView maps the index to a
 * root parent id and observes the view model's data. Each emission triggers initData, which reads
 * nodes from the native component level by level and puts an AndroidTreeView into the container.
 * Clicking a node that is not a folder asks the native component to open it.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.brarevio.api.components.IBNComFileSharingFiles;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNView;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹树
 */

public class BNFragmentFileSharingFiles  extends BNView<BNViewHolderShareDisplay> implements View.OnClickListener {
    public static final String FILE_TYPE = "file_type";
    public static final String IS_EDIT = "is_edit";
    private BNViewModelFileSharingFiles mViewModel;
    private IBNComFileSharingFiles  mNative;
    private int fileType;
    private boolean isEdit = false;
    private TreeNode treeRoot;
    private String parentId;
    private AndroidTreeView tView;
    private ViewGroup containerView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if(bundle != null){
            // getInt returns 0 when the key is missing, and fileType also stays 0 without a
            // bundle, so the file area ("-1") is the fallback.
            fileType = bundle.getInt(FILE_TYPE);
            isEdit = bundle.getBoolean(IS_EDIT);
        }
        // The factory receives fileType, so the view model and its native component are bound to
        // this area; the provider is scoped to this fragment, so each new instance gets its own
        // view model.
        mViewModel = new ViewModelProvider(this, new BNViewModelFactoryFileSharingFiles(fileType)).get(BNViewModelFileSharingFiles.class);
        mNative = mViewModel.getNative();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.create(inflater, container, savedInstanceState, R.layout.fragment_tree_view, BNViewHolderShareDisplay.class);
        containerView = view.findViewById(R.id.container);
        treeRoot = TreeNode.root();
        //-1：文件区 -2:保险箱  -3：归档区
        switch (fileType){
            case 0:
                parentId = "-1";
                break;
            case 1:
                parentId = "-2";
                break;
            case 2:
                parentId = "-3";
                break;
        }
        Log.i("FileSharingFiles",parentId);
        //监听数据
        mViewModel.getData().observe(getViewLifecycleOwner(),data->{
            initData(data);
        });
        return view;

    }
    /**
     * The emitted value is only a trigger; the nodes themselves are read from mNative starting at
     * parentId.
     */
    private void initData(BNDisplayFileSharingFiles data){
        List<TreeNode> treeNodes = getTreeData(parentId);
        treeRoot.addChildren(treeNodes);
        tView = new AndroidTreeView(getActivity(), treeRoot);
        tView.setDefaultAnimation(true);
        tView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        tView.setDefaultViewHolder(FilesTreeItemHolder.class);
        tView.setDefaultNodeClickListener(nodeClickListener);
        containerView.addView(tView.getView());
    }
    /**
     * Depth-first recursion: each node's children are built before the node is added. A null or
     * empty id array returns an empty list, which ends the descent at a leaf. For example, if "-1"
     * yields ["a","b"] and "a" yields ["c"], the result is a (with child c) and b.
     */
    private List<TreeNode> getTreeData(String parentId){
        String[] nodeIdByParent = mNative.getNodeIdByParent(parentId);
        List<TreeNode> nodes = new ArrayList<>();
        if (nodeIdByParent != null && nodeIdByParent.length > 0){
            for (String nodeId : nodeIdByParent) {
                // Each item carries isFolder for the click listener and isEdit so every row holder
                // sees the current edit mode.
                TreeNode node = new TreeNode(new FilesTreeItemHolder.IconTreeItem(mNative.getIconByNodeId(nodeId),mNative.getNameByNodeId(nodeId),nodeId,mNative.isFolder(nodeId),isEdit));
                node.addChildren(getTreeData(nodeId));
                nodes.add(node);
            }
        }
        return nodes;
    }
    /**
     * Set as the default listener, so every node in the tree shares it.
     */
    private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {
        @Override
        public void onClick(TreeNode node, Object value) {
            // The cast holds because getTreeData creates every node value as an IconTreeItem.
            FilesTreeItemHolder.IconTreeItem iconTreeItem = (FilesTreeItemHolder.IconTreeItem)value;
            if(!iconTreeItem.isFolder){
                mNative.openView(iconTreeItem.nodeId);
            }
        }
    };


    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
}
