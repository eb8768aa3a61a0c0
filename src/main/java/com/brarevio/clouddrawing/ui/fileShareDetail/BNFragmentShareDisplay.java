package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.brarevio.api.components.IBNComFileSharingDetail;
import com.brarevio.api.components.IBNComFileSharings;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.view.BNView;

/**
 * 分享文件展示页 Fragment
 */
public class BNFragmentShareDisplay extends BNView<BNViewHolderShareDisplay> implements View.OnClickListener {
    private FragmentManager fragmentManage;
    private FragmentTransaction transition;
    private BNViewModelFileSharingDetail viewModelShareMore;
    private IBNComFileSharingDetail shareDetail;
    private IBNComFileSharings fileSharingMgr;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The ViewModel is scoped to this fragment. Each child fragment gets its own instance from
        // its own provider.
        viewModelShareMore  = new ViewModelProvider(this).get(BNViewModelFileSharingDetail.class);
        shareDetail = viewModelShareMore.getNative();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.create(inflater, container, savedInstanceState, R.layout.fragment_share_display_file, BNViewHolderShareDisplay.class);
        // The child manager keeps the permission-dependent page inside this fragment's
        // fragment_display container.
        fragmentManage = getChildFragmentManager();
        mViewHolder.back.setOnClickListener(v -> onBack());
        initData();
        return view;
    }
    /**
     * This holds the last child page shown.
     */
    Fragment fragment = null;
    /**
     * 数据赋值
     */
    private void initData(){
        mViewHolder.createName.setText(shareDetail.getCreatorName());
        BNImageLoader.loadImageTo(mViewHolder.createAvatar,shareDetail.getCreatorAvatar(),R.drawable.ic_avatar);
        // The component is looked up by the key "fileSharings", and the cast requires that key to
        // hold this type.
        fileSharingMgr = (IBNComFileSharings)BNApplication.getApp().getNative().getComponent("fileSharings");
        //检查权限
        fileSharingMgr.checkPermission(b -> {
            openFragment(fileSharingMgr.getCheckPermission());
        });

    }

    /**
     *
     * @param checkPermission 检查权限 true ：有权限  false:无权限
     */
    private void openFragment(boolean checkPermission) {
        transition = fragmentManage.beginTransaction();
        // The file page needs both permission and status type 0. Any other combination shows the
        // no-permission page. replace removes the previous child, so repeated calls leave one
        // page. The check can answer after the state is saved or this fragment is gone: the page
        // then still shows, or is dropped with its manager, instead of throwing.
        if (checkPermission && shareDetail.getStatusType() == 0 ) {
            fragment = new BNFragmentShareDisplayFile();
        }else {
            fragment = new BNFragmentShareDisplayNoPass();
        }
        transition.replace(R.id.fragment_display,fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }
    }
}
