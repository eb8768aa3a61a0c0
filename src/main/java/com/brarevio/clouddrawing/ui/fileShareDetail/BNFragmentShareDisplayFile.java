/*
 * Hosts three tabs for the file, vault and archive areas and shows a tree fragment for the
 * selected one. Each selection replaces the child with a BNFragmentFileSharingFiles that receives
 * the tab position as its area and the current edit flag. Event bus codes switch edit mode: edit
 * shows the add button, while cancel and done hide it, and all three rebuild the current tab. The
 * add button asks the fileSharingFiles component to choose a target folder for the selected tab
 * and rebuilds that tab when it answers.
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
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.brarevio.api.components.IBNComFileSharingDetail;
import com.brarevio.api.components.IBNComFileSharingFiles;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNEventBean;
import com.brarevio.sdk.utils.BNEventBusUtils;
import com.brarevio.sdk.utils.BNEventCode;
import com.brarevio.sdk.view.BNView;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * 分享文件(包括文件区、归档区、保险箱) Fragment
 */

public class BNFragmentShareDisplayFile extends BNView<BNViewHolderSharingDisplayfiles> {
    public static final String IS_EDIT = "is_edit";
    private BNViewModelFileSharingDetail viewModelShareMore;
    private IBNComFileSharingDetail shareDetail;
    private boolean isEdit = false;
    /**
     * Remembers the last selected tab so event-driven rebuilds reload the same area.
     */
    private int currentPosition = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Without arguments, isEdit keeps its false default.
        if (getArguments() != null){
            isEdit = getArguments().getBoolean(IS_EDIT);
        }
        viewModelShareMore  = new ViewModelProvider(this).get(BNViewModelFileSharingDetail.class);
        shareDetail = viewModelShareMore.getNative();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!BNEventBusUtils.isRegister(this)){
            BNEventBusUtils.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.create(inflater, container, savedInstanceState, R.layout.fragment_file_sharing_files, BNViewHolderSharingDisplayfiles.class);

        // The tab order fixes positions 0, 1 and 2, which the child maps to parent ids "-1", "-2"
        // and "-3"; reordering these tabs changes which area each one shows.
        mViewHolder.filesTabLayout.addTab( mViewHolder.filesTabLayout.newTab().setText(R.string.sharing_file));
        mViewHolder.filesTabLayout.addTab( mViewHolder.filesTabLayout.newTab().setText(R.string.sharing_vault));
        mViewHolder.filesTabLayout.addTab( mViewHolder.filesTabLayout.newTab().setText(R.string.sharing_archive));
        //初始化第一页
        onTabItemSelected(0);
        currentPosition = 0;
        // The listener is added after the tabs, so the automatic selection of the first added tab
        // did not fire it; that is why the first page is loaded explicitly above.
        mViewHolder.filesTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());
                currentPosition = tab.getPosition();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The add button's visibility starts from the edit flag passed in the arguments.
        if (isEdit) {
            mViewHolder.addSharingFiles.setVisibility(View.VISIBLE);
        }else {
            mViewHolder.addSharingFiles.setVisibility(View.GONE);
        }
        // Tab 0 is already selected because it was added first, so this call reaches
        // onTabReselected, which does nothing, and the tree is not loaded a second time.
        mViewHolder.filesTabLayout.getTabAt(0).select();
        mViewHolder.addSharingFiles.setOnClickListener(v->{
            // The component is looked up by name on each click and cast to IBNComFileSharingFiles.
            IBNComFileSharingFiles fileSharingMgr = (IBNComFileSharingFiles) BNApplication.getApp().getNative().getComponent("fileSharingFiles");
            // The selected tab position tells the component which area to target, and the callback
            // rebuilds that tab so newly added files appear.
            fileSharingMgr.chooseTargetFolder(mViewHolder.filesTabLayout.getSelectedTabPosition(),b1 -> {
                onTabItemSelected(mViewHolder.filesTabLayout.getSelectedTabPosition());
            });

        });
        return view;
    }

    /**
     * Every call creates a new child and replaces the old one, so the tree is rebuilt from
     * scratch.
     */
    private void onTabItemSelected(int position) {
        Log.i("onTabItemSelected", position+"");
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        BNFragmentFileSharingFiles bnFragmentFileSharingFiles = new BNFragmentFileSharingFiles();
        Bundle bundle = new Bundle();
        bundle.putInt(BNFragmentFileSharingFiles.FILE_TYPE, position);
        bundle.putBoolean(BNFragmentFileSharingFiles.IS_EDIT, isEdit);
        bnFragmentFileSharingFiles.setArguments(bundle);
        // commit throws IllegalStateException if this fragment's state has already been saved, so
        // it must run while the fragment is active.
        beginTransaction.replace(R.id.sharing_files_container, bnFragmentFileSharingFiles).commit();
    }

    @Subscribe
    public void notifyData(BNEventBean event){
        // Each code is checked separately; codes other than the three edit actions leave the view
        // unchanged.
        int code = event.getCode();
        if (code == BNEventCode.ACTION_SHARE_MANAGER_EDIT){
            mViewHolder.addSharingFiles.setVisibility(View.VISIBLE);
            // isEdit is set before the rebuild so the new child's arguments carry the edit flag
            // into every tree item.
            isEdit = true;
            onTabItemSelected(currentPosition);
        }
        if (code == BNEventCode.ACTION_SHARE_MANAGER_CANCEL_EDIT){
            mViewHolder.addSharingFiles.setVisibility(View.GONE);
            isEdit = false;
            //收起后刷新数据
            onTabItemSelected(currentPosition);

        }
        if (code == BNEventCode.ACTION_SHARE_MANAGER_DONE_EDIT){
            // Done is handled exactly like cancel here: the button is hidden, edit mode ends and
            // the current tab is rebuilt.
            mViewHolder.addSharingFiles.setVisibility(View.GONE);
            isEdit = false;
            //收起后刷新数据
            onTabItemSelected(currentPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops edit events from rebuilding a destroyed fragment.
        if (BNEventBusUtils.isRegister(this)){
            BNEventBusUtils.unregister(this);
        }
    }
}
