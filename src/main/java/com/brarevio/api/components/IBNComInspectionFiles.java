/*
 * Component of type "inspectionFiles" for the files of one inspection. Each entry has a name,
 * status, issue count, version, icon and document type. Entries can be marked checked, have their
 * issue list or viewer opened, and contribute to unchecked and failed totals.
 */
package com.brarevio.api.components;

import com.brarevio.api.IBNDataRefreshListener;

public interface IBNComInspectionFiles extends IBNComponent {
    String TYPE = "inspectionFiles";

    String getModuleName();

    void refresh(IBNDataRefreshListener refreshListener);

    int getCount();

    /**
     * Returns a boolean result for setting this entry's checked state.
     */
    boolean setStatus(int index, boolean checked);

    String getName(int index);

    int getInspectionStatus();

    int getUncheckCount();

    int getFailCount();

    String getStatus(int index);

    String getIssueCount(int index);

    String getVersion(int index);

    boolean getSwipeActions(int index);

    void openIssueList(int index);

    void openView(int index);

    void closeView();

    /**
     * Selects the inspection and project by int id, not by list index.
     */
    void activeInspection(int inspectionId);

    void activeProject(int projectId);

    int getIcon(int index);

    int getDocType(int index);
}
