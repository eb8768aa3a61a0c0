package com.brarevio.clouddrawing.ui.modules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNView;

/**
 * Application tab: the active project's modules as a grid of icons and names. A tap on a module
 * runs it by its index, and the native side opens that module's list page.
 */
public class BNFragmentModules extends BNView<BNViewHolderModules> implements View.OnClickListener {
    private BNViewModelModules mViewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.create(inflater, container, savedInstanceState, R.layout.fragment_modules, BNViewHolderModules.class);

        BNViewAdapterModules adapter = new BNViewAdapterModules();
        adapter.setOnClickListener(this);
        mViewHolder.recyclerView.setAdapter(adapter);

        mViewModel = new ViewModelProvider(this).get(BNViewModelModules.class);
        mViewModel.getData().observe(getViewLifecycleOwner(), adapter::setNewData);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        // The tag holds the module's position, which is also its index in the native module list.
        int index = (int) v.getTag(R.id.view_tag_index);
        mViewModel.getNative().runModule(index);
    }
}
