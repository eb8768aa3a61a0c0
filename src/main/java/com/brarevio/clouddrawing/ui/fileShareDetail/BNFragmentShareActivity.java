/*
 * Shows share records in a single-column vertical list and listens on the event bus for as long as
 * the fragment exists. Registration happens in onCreate and unregistration in onDestroy, each
 * guarded by isRegister so the subscriber is never added twice or removed when absent.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNEventBean;
import com.brarevio.sdk.utils.BNEventBusUtils;
import com.brarevio.sdk.view.BNView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 分享记录Fragment
 */
public class BNFragmentShareActivity extends BNView<BNViewHolderSharingActivity> {
    private BNViewAdapterShareActivity adapterShareActivity;
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate can run again for a recreated fragment, so the check keeps the subscriber from
        // being registered twice.
        if (!BNEventBusUtils.isRegister(this)){
            BNEventBusUtils.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.create(inflater, container, savedInstanceState, R.layout.fragment_share_activity, BNViewHolderSharingActivity.class);

        // A staggered grid with a span count of 1 lays items out as one vertical column.
        mViewHolder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));

        // The adapter is created empty; rows only appear once data is given to it.
        adapterShareActivity  = new BNViewAdapterShareActivity();
        mViewHolder.recyclerView.setAdapter(adapterShareActivity);


        return view;
    }

    //接收事件
    @Subscribe
    public void notifyData(BNEventBean event){

    };
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed fragment.
        if (BNEventBusUtils.isRegister(this)){
            BNEventBusUtils.unregister(this);
        }
    }
}
