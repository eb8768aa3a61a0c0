/*
 * Shows the inspection list screen: it binds the view holder, sets up a one-column vertical list
 * with load-more paging, and redraws the adapter whenever the view model publishes new display
 * items. Resuming asks the native source to refresh, which rebuilds the items, and tapping a row
 * opens the record at the index stored in the row's tag.
 */
package com.brarevio.clouddrawing.ui.inspection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.view.BNGridItemDecoration;
import com.brarevio.sdk.view.BNView;

public class BNFragmentInspection  extends BNView<BNViewHolderInspection> implements View.OnClickListener {
    private BNViewModelInspection mViewModel;

    public static BNFragmentInspection createInstance() {
        return new BNFragmentInspection();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fetched in onAttach so the view model exists before onCreateView hands its load-more
        // handler to the adapter.
        mViewModel = new ViewModelProvider(this).get(BNViewModelInspection.class);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle bundle) {

        View root = super.create(inflater, container, bundle, R.layout.fragment_inspection, BNViewHolderInspection.class);

        BNGridItemDecoration itemDecoration = new BNGridItemDecoration(0, 0, 5);

        mViewHolder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mViewHolder.recyclerView.addItemDecoration(itemDecoration);
        mViewHolder.recyclerView.setBackgroundColor(0xffefefef);

        BNViewAdapterInspection adapter = new BNViewAdapterInspection();
        adapter.setOnClickListener(this);
        adapter.setLoadMoreHandler(mViewHolder.recyclerView, mViewModel.getLoadMoreHandler());

        mViewHolder.recyclerView.setAdapter(adapter);
        mViewHolder.titleBarBack.setOnClickListener(v -> {
            onBack();
        });

        // Observing with the view lifecycle owner stops updates when the view is destroyed, while
        // the view model and its data live on.
        mViewModel.getData().observe(getViewLifecycleOwner(), adapter::setNewData);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.getNative().refresh(b -> {
            mViewModel.updateDisplayItems(false);
        });
    }

    @Override
    public void onClick(View v) {
        // The index is read back from the tag the tapped row carries under view_tag_index.
        int index = (int)v.getTag(R.id.view_tag_index);
        mViewModel.getNative().open(index);
    }
}
