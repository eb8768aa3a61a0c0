/*
 * Provides the inspection process stages and the template name as LiveData. Both are filled from
 * the process component once its refresh callback fires, and nothing is posted before that.
 */
package com.brarevio.clouddrawing.ui.inspectionDetail;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brarevio.api.components.IBNComInspectionProcess;
import com.brarevio.clouddrawing.BNApplication;

import java.util.ArrayList;

public class BNViewModelInspectionProcess extends ViewModel {

    private MutableLiveData<ArrayList<BNDisplayItemInspectionProcess>> mItems = new MutableLiveData<>();
    private MutableLiveData<String> templateName = new MutableLiveData<>();
    private IBNComInspectionProcess mNative;

    public BNViewModelInspectionProcess() {
        mNative = (IBNComInspectionProcess) BNApplication.getApp().getNative().getComponent("inspectionProcess");
        // The callback ignores nativeError and always rebuilds the list.
        mNative.refresh(nativeError -> updateDisplayItems(false));
    }

    /**
     * Builds one item per stage index. The template name comes from the first item and is set only
     * when at least one stage exists, so an empty result leaves any earlier name in place.
     */
    void updateDisplayItems(boolean loading) {
        int processCount = mNative.getProcessCount();
        ArrayList<BNDisplayItemInspectionProcess> items = new ArrayList<>(processCount);
        for (int i = 0; i < processCount; i++) {
            items.add(new BNDisplayItemInspectionProcess(mNative, i));
        }
        mItems.setValue(items);
        if (items.size() > 0) {
            templateName.setValue(items.get(0).getTemplateName());
        }
    }

    LiveData<String> getTemplateName() {
        return templateName;
    }

    IBNComInspectionProcess getNative() {
        return mNative;
    }

    LiveData<ArrayList<BNDisplayItemInspectionProcess>> getData() {
        return mItems;
    }
}
