/*
 * Shows the inspection files tab: the base fragment is given the holder class, layout and
 * component type named here, and this class adds a one-column list whose adapter follows the files
 * view model's data. Row buttons mark a file passed or not passed, or open it, by the index stored
 * on the tapped view. Resuming the tab calls closeView on the component.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brarevio.api.components.IBNComInspectionFiles;
import com.brarevio.clouddrawing.R;
import com.brarevio.clouddrawing.helper.BNFragmentBase;

public class BNFragmentInspectionFiles extends
        BNFragmentBase<BNViewHolderInspectionFiles, BNViewModelInspectionFiles, IBNComInspectionFiles> implements View.OnClickListener {

    private BNViewModelInspectionFiles mViewModel;

    @Override
    protected Class<BNViewHolderInspectionFiles> getViewHolderClass() {
        return BNViewHolderInspectionFiles.class;
    }

    @Override
    protected Class<BNViewModelInspectionFiles> getViewModelClass() {
        return BNViewModelInspectionFiles.class;
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_inspection_files;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle bundle) {

        // Runs first so the root view and mViewHolder exist before the list is set up below.
        View root = super.onCreateView(inflater, container,bundle);

        mViewHolder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        mViewHolder.recyclerView.setBackgroundColor(0xffefefef);

        BNViewAdapterInspectionFiles adapter = new BNViewAdapterInspectionFiles();
        adapter.setOnClickListener(this);
        // A null handler is passed, so this list is given no page loader.
        adapter.setLoadMoreHandler(mViewHolder.recyclerView, null);

        mViewHolder.recyclerView.setAdapter(adapter);

        // Scoped to this fragment, so a re-created view gets the same model and its data.
        mViewModel = new ViewModelProvider(this).get(BNViewModelInspectionFiles.class);
        mViewModel.getData().observe(getViewLifecycleOwner(), adapter::setNewData);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mViewModel.getNative().closeView();
    }

    @Override
    protected String getImplType() {
        return "inspectionFiles";
    }

    @Override
    public void onClick(View v) {
        // Read before the switch, so every view wired to this listener must carry an index tag.
        int index = (int) v.getTag(R.id.view_tag_index);
        switch (v.getId()) {
            case R.id.tv_pass:
                mViewModel.getNative().setStatus(index, true);
                break;
            case R.id.tv_no_pass:
                mViewModel.getNative().setStatus(index, false);
                break;
            case R.id.llLayout:
                mViewModel.getNative().openView(index);
                break;
        }
    }
}
