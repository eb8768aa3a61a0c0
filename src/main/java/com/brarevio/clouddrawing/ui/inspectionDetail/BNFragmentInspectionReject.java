/*
 * Lets a reviewer reject an inspection back to one of its completed process steps, with an
 * opinion. The step names come from the first item of the process data and fill listData, and a
 * wheel picker chooses among them and writes the choice to a label. On done, the label text and
 * the typed opinion are stored on the native object before doneReject is called, so the native
 * side gets the step name as text, not as an index.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNKeyBoarUtils;
import com.brarevio.sdk.view.BNView;

import java.util.ArrayList;
import java.util.List;

public class BNFragmentInspectionReject extends BNView<BNViewHolderInspectionReject> implements View.OnClickListener {
    /**
     * Completed step names, rebuilt on every data emission; null until the first emission.
     */
    private List<String> listData;
    /**
     * Picker row last confirmed or scrolled to. It starts at 0 and is not reset when listData is
     * rebuilt.
     */
    private int index;
    private BNViewModelInspectionProcess mViewModel;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  super.create(inflater, container, savedInstanceState, R.layout.fragment_inspection_reject, BNViewHolderInspectionReject.class);
        mViewHolder.stageLayout.setOnClickListener(this);
        mViewModel = new ViewModelProvider(this).get(BNViewModelInspectionProcess.class);
        mViewModel.getData().observe(getViewLifecycleOwner(), this::initData);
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
            case R.id.reject_stage:
                showPickerView();
                break;
            case R.id.title_bar_cancel:
                onBack();
                break;
            case R.id.title_bar_done:
                mViewModel.getNative().setRejectProcessName(mViewHolder.processText.getText().toString());
                mViewModel.getNative().setRejectOpinion(mViewHolder.editText.getText().toString());
                mViewModel.getNative().doneReject();
                break;
            default:
                break;
        }
    }

    /**
     * A new picker is built on each tap and lists the current listData. The later
     * setSelectOptions(index) call comes after setSelectOptions(0), so the wheel opens on the last
     * row picked or scrolled to. The single-space cancel and submit texts leave those buttons
     * without visible labels.
     */
    private void showPickerView() {
        OptionsPickerView picker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Both confirming and scrolling keep the label and the index in step with the
                // picker. With no completed process a confirm names row 0 of no rows, and the label
                // stays.
                index = options1;
                if (options1 < listData.size()) {
                    mViewHolder.processText.setText(listData.get(options1));
                }
            }
        }).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
            @Override
            public void onOptionsSelectChanged(int options1, int option2, int options3) {
                mViewHolder.processText.setText(listData.get(options1));
                index = options1;
            }
        }).setSelectOptions(0).setOutSideCancelable(true).setContentTextSize(16).setLineSpacingMultiplier(10f).setSelectOptions(index).setTitleText(getString(R.string.reject_process)).setCancelText(" ").setSubmitText(" ").build();
        picker.setPicker(listData);
        picker.show();
    }
    /**
     * Only the first item's completed names are used. The label defaults to the last name: for the
     * names Design, Review and Check it shows Check, while index stays where it was. An empty or
     * null list leaves listData empty and the label unchanged.
     */
    private void initData(ArrayList<BNDisplayItemInspectionProcess> list){
        listData = new ArrayList<>();
        if (list !=null && list.size()>0){
            String[] processNames = list.get(0).getCompletedProcessNames();
            for (String processName : processNames) {
                listData.add(processName);
            }
        }
        if (listData.size()>0){
            mViewHolder.processText.setText(listData.get(listData.size()-1));
        }
    }
}
