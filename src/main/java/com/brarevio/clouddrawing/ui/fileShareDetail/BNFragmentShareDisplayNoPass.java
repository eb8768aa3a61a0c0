/*
 * Shown by BNFragmentShareDisplay when the permission check fails or the share's status type is
 * not 0. onAttach gets the share detail component from a view model scoped to this fragment, and
 * onCreateView fills the info text with the permission message read from that component, so
 * onAttach must have run first.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.brarevio.api.components.IBNComFileSharingDetail;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNView;

/**
 * 分享文件展示页------》  没有权限
 */

public class BNFragmentShareDisplayNoPass extends BNView<BNViewHolderShareDisplayNoPass> {

    private BNViewModelFileSharingDetail viewModelShareMore;
    private IBNComFileSharingDetail shareDetail;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The provider is scoped to this fragment, so this view model is separate from the one in
        // the parent display fragment.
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
        // The layout is inflated before the message is set, because sharingInfo comes from the
        // view holder that create fills.
        View view = super.create(inflater, container, savedInstanceState, R.layout.fragment_sharing_no_pass, BNViewHolderShareDisplayNoPass.class);
        //展示信息
        mViewHolder.sharingInfo.setText(shareDetail.getPermissionContent());

        return view;
    }
}
