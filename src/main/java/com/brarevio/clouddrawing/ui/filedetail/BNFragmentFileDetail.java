/*
 * Shows the file detail as a sectioned list. A view model supplies one item per category. The
 * adapter is refilled each time that data changes. A row tap sends its section and row back to the
 * native component's open call.
 */
package com.brarevio.clouddrawing.ui.filedetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNView;

/**
 * Show file detail for select file
 */
public class BNFragmentFileDetail extends BNView<BNViewHolderFileDetail> {
    private BNViewModelFileDetail mViewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.create(inflater, container, savedInstanceState, R.layout.bn_recycler, BNViewHolderFileDetail.class);

        BNViewAdapterFileDetail adapter = new BNViewAdapterFileDetail();
        adapter.setOnClickListener(this::onOpenItem);
        mViewHolder.recyclerView.setAdapter(adapter);

        // ViewModelProvider keyed on this fragment returns the same view model when the view is
        // rebuilt, so the component lookup and refresh registration are not repeated.
        mViewModel = new ViewModelProvider(this).get(BNViewModelFileDetail.class);
        // The observer is tied to the view lifecycle, so it stops with the view and not with the
        // fragment.
        mViewModel.getData().observe(getViewLifecycleOwner(), adapter::setNewData);
        return v;
    }

    private void onOpenItem(View view) {
        // The adapter stores section and row tags on each clickable container (see
        // BNViewAdapterFileDetail). The casts fail if a view arrives without them.
        int section = (int)view.getTag(R.id.view_tag_section);
        int index = (int)view.getTag(R.id.view_tag_index);
        mViewModel.getNative().open(section, index);
    }
}
