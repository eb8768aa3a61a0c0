/*
 * Edits the publish settings of an inspection: vault folder, archive folder, members to notify and
 * a description, all kept on the native object of a fragment-scoped process view model. The folder
 * pickers and the member choice are asynchronous. Their callbacks refresh the matching label or
 * avatar row from native state rather than from the callback result. The done button stores the
 * description and then calls donePublish, while cancel goes back.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNKeyBoarUtils;
import com.brarevio.sdk.view.BNView;

import java.util.ArrayList;
import java.util.List;

public class BNFragmentInspectionPublish extends BNView<BNViewHolderInspectionPublish> implements View.OnClickListener {
    private BNViewModelInspectionProcess mViewModel;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.create(inflater, container, savedInstanceState, R.layout.fragment_inspection_publish, BNViewHolderInspectionPublish.class);
        mViewHolder.vaultLayout.setOnClickListener(this);
        mViewHolder.archiveLayout.setOnClickListener(this);
        mViewHolder.notifyLayout.setOnClickListener(this);
        mViewModel = new ViewModelProvider(this).get(BNViewModelInspectionProcess.class);
        // Folder labels are read here, from native state at creation time, and again when a
        // folder choice returns.
        mViewHolder.resultVault.setText(mViewModel.getNative().getProcessVaultDir());
        mViewHolder.resultArchive.setText(mViewModel.getNative().getProcessArchiveDir());
        mViewHolder.titleBarCancel.setOnClickListener(this);
        mViewHolder.titleBarDone.setOnClickListener(this);
        mViewHolder.editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                BNKeyBoarUtils.hideKeyboard(mViewHolder.editText);
            }
        });
        return view;

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.publish_vault:
                // true selects the vault folder and false the archive folder. The result argument
                // is ignored, and the label is re-read from native state.
                mViewModel.getNative().chooseTargetFolder(true,(result)->{
                    mViewHolder.resultVault.setText(mViewModel.getNative().getProcessVaultDir());
                });
                break;

            case R.id.publish_archive:
                mViewModel.getNative().chooseTargetFolder(false,(result)->{
                    mViewHolder.resultArchive.setText(mViewModel.getNative().getProcessArchiveDir());
                });
                break;

            case R.id.publish_notify:
                // The data observer is attached only after a member choice returns, so avatars are
                // drawn from then on, each time the process data emits.
                mViewModel.getNative().chooseMembers((result)->{
                    mViewModel.getData().observe(getViewLifecycleOwner(),this::updatePublish);
                });
                break;

            case R.id.title_bar_cancel:
                onBack();
                break;
            case R.id.title_bar_done:
                BNKeyBoarUtils.hideKeyboard(mViewHolder.editText);
                // The description goes into native state before donePublish runs.
                mViewModel.getNative().setDescription(mViewHolder.editText.getText().toString());
                mViewModel.getNative().donePublish();
                break;
            default:
                break;
        }
    }

    private void updatePublish(ArrayList<BNDisplayItemInspectionProcess> o){
        // Each call builds a new horizontal layout manager and a new adapter, then fills it with
        // one item per avatar URL, each carrying its array index. For example, three URLs give
        // items with indices 0, 1 and 2. An empty array yields an empty row, and the emitted list
        // itself is not used.
        String[] urls = mViewModel.getNative().getRemarkMemberAvatars();
        RecyclerView rv = mViewHolder.avatarsRecyclerView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(rv.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(linearLayoutManager);
        List<BNDisplayItemMemberAvatars> list = new ArrayList<>();
        for (int i = 0; i < urls.length; i++) {
            list.add(new BNDisplayItemMemberAvatars(urls[i], i));
        }
        BNViewAdapterMemberAvatars adapter = new BNViewAdapterMemberAvatars();
        rv.setAdapter(adapter);
        adapter.setNewData(list);
    }
}
