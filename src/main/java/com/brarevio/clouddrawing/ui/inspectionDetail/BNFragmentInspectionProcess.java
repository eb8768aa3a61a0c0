/*
 * Shows the inspection's process steps as a single-column list, along with its template name; both
 * come from view model live data. The base class inflates the layout and supplies mViewHolder and
 * mViewModel, and this class adds the list adapter and the two observers. From the second resume
 * on, the native object is refreshed and the display items are rebuilt through
 * updateDisplayItems(false).
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.brarevio.api.components.IBNComInspectionProcess;
import com.brarevio.clouddrawing.R;
import com.brarevio.clouddrawing.helper.BNFragmentBase;

public class BNFragmentInspectionProcess extends BNFragmentBase<BNViewHolderInspectionProcess, BNViewModelInspectionProcess, IBNComInspectionProcess> implements View.OnClickListener {
    private BNViewAdapterInspectionProcess adapter;
    private boolean isRefresh = false;
    @Override
    protected Class<BNViewHolderInspectionProcess> getViewHolderClass() {
        return BNViewHolderInspectionProcess.class;
    }

    @Override
    protected Class<BNViewModelInspectionProcess> getViewModelClass() {
        return BNViewModelInspectionProcess.class;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.onCreateView(inflater, container, savedInstanceState);
        // A staggered grid with one span lays the rows out as a plain vertical list.
        mViewHolder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        adapter = new BNViewAdapterInspectionProcess();
        mViewHolder.recyclerView.setAdapter(adapter);
        mViewModel.getData().observe(getViewLifecycleOwner(), adapter::setNewData);
        mViewModel.getTemplateName().observe(getViewLifecycleOwner(), this::updateTemplateName);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume, right after creation, only sets the flag. Each later resume refreshes
        // native data and then rebuilds the display items, whatever isSuccess reports.
        if (isRefresh){
            mViewModel.getNative().refresh(isSuccess -> mViewModel.updateDisplayItems(false));
        }else{
            isRefresh = true;
        }
    }

    public void updateTemplateName(String templateName){
        mViewHolder.templateNameText.setText(templateName);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected String getImplType() {
        return "inspectionProcess";
    }

    @Override
    protected int getResourceId() {
        return R.layout.fragment_inspection_process;
    }
}
