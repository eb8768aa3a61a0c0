/*
 * Lists the children of one folder, chosen by id in the fragment arguments. The view model is
 * created in onAttach, before the view exists, and its LiveData refills the adapter. Taps either
 * open a child or toggle its selection. The selection count drives the file manager's display
 * options, its sharing state and bus events. EventBus messages switch between a list and a
 * two-column grid and refresh rows after select-all, select-none or cancel. The folder name is
 * posted as the title unless the arguments forbid it.
 */
package com.brarevio.clouddrawing.ui.files;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brarevio.api.components.IBNComFileManager;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNEventBean;
import com.brarevio.sdk.utils.BNEventBusUtils;
import com.brarevio.sdk.utils.BNEventCode;
import com.brarevio.sdk.view.BNGridItemDecoration;
import com.brarevio.sdk.view.BNView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * A fragment to list files of a folder.
 */
public class BNFragmentFiles extends BNView<BNViewHolderFiles> implements View.OnClickListener {

    public final static String kFOLDER_ID = "folder_id";
    /**
     * Argument key. When true, updateTitle posts nothing, so the enclosing screen keeps its own
     * title.
     */
    private final static String kTITLE_CHANGED_FORBIDDEN = "titleChangeForbidden";
    private BNViewModelFiles mViewModel;
    private BNViewAdapterFiles mAdapter;

    private long folderId;
    private IBNComFileManager mFM;
    private DividerItemDecoration dividerItemDecoration;
    private BNGridItemDecoration gridItemDecoration;

    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Mirrors whether any child is chosen. It decides whether a tap on a row opens it or toggles
     * it.
     */
    private boolean isMultipleSelection = false;
    /**
     * 0 means a vertical list with dividers and 1 means a two-column grid. Other values leave the
     * layout manager and decorations unchanged.
     */
    private int managerType = 0;

    public static BNFragmentFiles createInstance(boolean titleChangedForbidden, long folderId) {
        BNFragmentFiles f = new BNFragmentFiles();
        Bundle b = new Bundle();
        b.putBoolean(kTITLE_CHANGED_FORBIDDEN, titleChangedForbidden);
        b.putLong(kFOLDER_ID, folderId);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // A missing argument bundle falls back to folder id 0.
        folderId = getArguments() != null ? getArguments().getLong(kFOLDER_ID) : 0;
        // The factory hands folderId to the view model. The provider is keyed on this fragment, so
        // a view rebuild reuses the same model.
        mViewModel = new ViewModelProvider(this, new BNViewModelFactoryFiles(folderId)).get(BNViewModelFiles.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, the fragment's lifetime. The check stops
        // a second register call when onCreate runs again on the same instance.
        if (!BNEventBusUtils.isRegister(this)) {
            BNEventBusUtils.register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.create(inflater, container, savedInstanceState, R.layout.bn_recycler, BNViewHolderFiles.class);
        mFM = (IBNComFileManager) BNApplication.getApp().getNative().getComponent("files");

        gridLayoutManager = new GridLayoutManager(getContext(), 2);
        linearLayoutManager = new LinearLayoutManager(getContext());
        // The decorations are created once per fragment and reused on later views. This keeps one
        // instance each for the remove-then-add swaps in notifyData.
        if (dividerItemDecoration == null) {
            dividerItemDecoration = new DividerItemDecoration(v.getContext(), DividerItemDecoration.VERTICAL);
        }

        if (gridItemDecoration == null) {
            // Built with spacing values of 30 for the grid layout.
            gridItemDecoration = new BNGridItemDecoration(30, 30, 30);
        }
        mAdapter = new BNViewAdapterFiles();
        mAdapter.setViewType(managerType);
        mAdapter.setOnClickListener(this);
        mAdapter.setLoadMoreHandler(mViewHolder.recyclerView, page -> {
        });

        mViewHolder.recyclerView.setAdapter(mAdapter);

        // managerType survives a view rebuild, so the new list opens in the layout that was chosen
        // last.
        if (managerType == 0) {
            mViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
            dividerItemDecoration.setDrawable(v.getResources().getDrawable(R.drawable.recycler_divider));
            mViewHolder.recyclerView.addItemDecoration(dividerItemDecoration);
        } else if (managerType == 1) {
            mViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
            mViewHolder.recyclerView.addItemDecoration(gridItemDecoration);

        }


        mViewModel.getData().observe(getViewLifecycleOwner(), this::updateList);

        // Restores selection mode from the component's current choices. When choices are still
        // held after a view rebuild, taps go on toggling instead of opening.
        if (mViewModel.getNative().getChoiceSize() > 0) {
            isMultipleSelection = true;
        } else {
            isMultipleSelection = false;
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateTitle();
    }

    @Override
    public void onClick(View v) {
        // The adapter tags both the content container and the check box with the child index.
        int position = (int) v.getTag(R.id.view_tag_index);
        switch (v.getId()) {
            case R.id.file_content_container:
                if (!isMultipleSelection) {
                    // Outside selection mode a tap opens the child through the folder component.
                    mViewModel.getNative().openChild(position);
                } else {
                    clickCheckBox(position);
                }
                break;
            case R.id.file_check_box:
                clickCheckBox(position);
                break;
            default:
                break;
        }
    }

    /**
     * Click Item or click CheckBox,same control
     *
     * @param position
     */
    private void clickCheckBox(int position) {
        // The item is toggled first, so the choice count read below already includes this tap.
        // notifyDataSetChanged redraws every check box, since a toggle can change more than one
        // row, for example in single-choice mode.
        mViewModel.getNative().clickChoiceItem(position);
        mAdapter.notifyDataSetChanged();
        // Both branches set the same options and sharing state from the choice count. When the
        // file manager cannot choose state, the new mode is also posted on the bus.
        if (!mFM.canChooseState()) {
            if (mViewModel.getNative().getChoiceSize() > 0) {
                mFM.setDisplayOptions(false, true, false);
                mFM.setSharingState(true);
                isMultipleSelection = true;
            } else {
                mFM.setDisplayOptions(false, false, false);
                mFM.setSharingState(false);
                isMultipleSelection = false;
            }
            // Children whose parent is named File, Vault or Archive report to the project-detail
            // screen. All others report to the file browser.
            if (mViewModel.getNative().getParentName(position).equals("File") || mViewModel.getNative().getParentName(position).equals("Vault") || mViewModel.getNative().getParentName(position).equals("Archive")) {
                BNEventBusUtils.post(isMultipleSelection, BNEventCode.ACTION_PROJECT_DETAIL_FILE_MULTIPLE_SELECTION);
            } else {
                BNEventBusUtils.post(isMultipleSelection, BNEventCode.ACTION_FILE_BROWSER_FILE_MULTIPLE_SELECTION);
            }
        } else {
            if (mViewModel.getNative().getChoiceSize() > 0) {
                mFM.setDisplayOptions(false, true, false);
                mFM.setSharingState(true);
                isMultipleSelection = true;
            } else {
                mFM.setDisplayOptions(false, false, false);
                mFM.setSharingState(false);
                isMultipleSelection = false;
            }
        }

    }

    /**
     * Replaces the adapter's whole data set and redraws every row. No per-item diff is made.
     */
    private void updateList(ArrayList<BNDisplayItemFiles> items) {
        mAdapter.setNewData(items);
        mAdapter.notifyDataSetChanged();


    }

    private void updateTitle() {
        // The model is set in onAttach, so this guard matters only if the call comes before
        // attach.
        if (mViewModel == null) return;
        // Skip if it's not allowed to change the title
        if (getArguments() != null && getArguments().getBoolean(kTITLE_CHANGED_FORBIDDEN)) {
            return;
        }
        // Posts the folder's name to whoever listens for title edits.
        BNEventBusUtils.post(mViewModel.getNative().getName(), BNEventCode.ACTION_DOCUMENT_EDIT_TITLE);
    }


    @Subscribe
    public void notifyData(BNEventBean bean) {
        if (bean.getCode() == BNEventCode.ACTION_FILE_CANCEL_SELECTION) {

            // The file manager is looked up again here rather than taken from mFM. After the
            // choices are cleared the fragment leaves selection mode and redraws every row's check
            // box.
            IBNComFileManager fileManager = (IBNComFileManager) BNApplication.getApp().getNative().getComponent("files");
            fileManager.clearChoices();
            isMultipleSelection = false;
            mAdapter.notifyDataSetChanged();
        }
        // Code 33 carries the new layout type as an int payload. Setting the adapter again
        // recreates rows for the new view type. The decorations are swapped so only the one
        // matching the layout applies, once even when the type is already in effect.
        if (bean.getCode() == BNEventCode.ACTION_CHANGE_FILE_LIST) {
            managerType = (int) bean.getT();
            mAdapter.setViewType(managerType);
            mViewHolder.recyclerView.setAdapter(mAdapter);
            if (managerType == 0) {
                mViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
                mViewHolder.recyclerView.removeItemDecoration(gridItemDecoration);
                mViewHolder.recyclerView.removeItemDecoration(dividerItemDecoration);
                mViewHolder.recyclerView.addItemDecoration(dividerItemDecoration);
            } else if (managerType == 1) {
                mViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
                mViewHolder.recyclerView.removeItemDecoration(dividerItemDecoration);
                mViewHolder.recyclerView.removeItemDecoration(gridItemDecoration);
                mViewHolder.recyclerView.addItemDecoration(gridItemDecoration);

            }

        }
        // Select-all and select-none change selection state outside this fragment. A full redraw
        // makes each check box show the new state.
        if (bean.getCode() == BNEventCode.ACTION_SELECT_ALL_FILES) {
            mAdapter.notifyDataSetChanged();
        }
        if (bean.getCode() == BNEventCode.ACTION_SELECT_NONE_FILES) {
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegister check keeps unregister from running on an object that was never
        // registered.
        if (BNEventBusUtils.isRegister(this)) {
            BNEventBusUtils.unregister(this);
        }
    }
}
