/*
 * Collects a reviewer's pass opinion and submits it through the native inspection object held by a
 * process view model. onCreateView inflates the layout, gets the view models and observes the
 * process data, so each emission re-checks the pass prompt and shows or hides a warning banner.
 * The done button stores the typed opinion on the native object and then calls donePass, while
 * cancel goes back.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNKeyBoarUtils;
import com.brarevio.sdk.utils.BNStringUtil;
import com.brarevio.sdk.view.BNView;

import java.util.ArrayList;

public class BNFragmentInspectionPass extends BNView<BNViewHolderInspectionPass> implements View.OnClickListener {
    private BNViewModelInspectionFiles filesViewModel;
    private BNViewModelInspectionProcess processViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.create(inflater, container, savedInstanceState, R.layout.fragment_inspection_pass, BNViewHolderInspectionPass.class);
        // ViewModelProvider(this) scopes both view models to this fragment, so they are separate
        // instances from those held by other fragments.
        processViewModel = new ViewModelProvider(this).get(BNViewModelInspectionProcess.class);
        filesViewModel = new ViewModelProvider(this).get(BNViewModelInspectionFiles.class);
        processViewModel.getData().observe(getViewLifecycleOwner(), this::checkWarning);
        mViewHolder.titleBarCancel.setOnClickListener(this);
        mViewHolder.titleBarDone.setOnClickListener(this);
        mViewHolder.editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                BNKeyBoarUtils.hideKeyboard(mViewHolder.editText);
            }
        });
        return view;
    }


    /**
     * The emitted list is not read. The banner depends only on the native pass prompt: it is shown
     * when the prompt is non-empty and set to GONE otherwise, so it takes no space.
     */
    private void checkWarning(ArrayList<BNDisplayItemInspectionProcess> o) {
        if (BNStringUtil.isNotEmpty(processViewModel.getNative().getPassPrompt())) {
            mViewHolder.passWarningContent.setText(processViewModel.getNative().getPassPrompt());
            mViewHolder.passWarning.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.passWarning.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_cancel:
                onBack();
                break;
            case R.id.title_bar_done:
                // The opinion is written to native state before donePass is called, so the
                // submission sees the current text.
                BNKeyBoarUtils.hideKeyboard(mViewHolder.editText);
                processViewModel.getNative().setOpinion(mViewHolder.editText.getText().toString());
                processViewModel.getNative().donePass();
                break;
            default:
                break;
        }
    }
}
