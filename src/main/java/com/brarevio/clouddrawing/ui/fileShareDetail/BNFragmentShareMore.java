/*
 * Shows and edits one file share: a header filled from the view model, a tabbed child area that
 * switches between file and detail fragments, and a popup menu for the share action, copying the
 * link and entering edit mode. The view model and its native sharing component are fetched in
 * onAttach, before the view and popup code reads them. Edit mode is a small state machine. The
 * Edit menu item enters it, Cancel leaves it directly, and Done posts an event. The layout only
 * returns to normal when ACTION_EDIT_FILE_SHARING_DONE arrives on the event bus and the refresh
 * completes.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.brarevio.api.components.IBNComFileSharingDetail;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNEventBean;
import com.brarevio.sdk.utils.BNEventBusUtils;
import com.brarevio.sdk.utils.BNEventCode;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.utils.BNStringUtil;
import com.brarevio.sdk.view.BNView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Extends BNView, which builds mViewHolder in create(); every method that touches mViewHolder
 * therefore needs onCreateView to have run first.
 */
public class BNFragmentShareMore extends BNView<BNViewHolderShareMore> implements View.OnClickListener {

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it lives as long as this
     * fragment does and not the host activity.
     */
    private BNViewModelFileSharingDetail viewModelShareMore;
    /**
     * Holds every child fragment added to the tab container so far, in creation order;
     * hideOthersFragment walks it to hide all but one.
     */
    private List<Fragment> framensts = new ArrayList<>();
    private FragmentManager fragmentManage;
    private FragmentTransaction transition;
    private View contentView;
    private PopupWindow menuPopupWindow;
    /**
     * Survives view recreation. When true, onCreateView reopens edit mode and the file tab's
     * fragment is created with editing enabled.
     */
    private boolean isEdit = false;
    private IBNComFileSharingDetail shareDetail;

    /**
     * Starts on the detail tab (index 1). It keeps the last selected tab, so a rebuilt view
     * reselects it.
     */
    private int currentPosition = 1;

    Fragment fragmentSharingFiles = null;
    Fragment fragmentSharingDetail = null;
    Fragment fragmentShareActivity = null;


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Fetched here rather than in onCreateView because showPopwindow, called during view
        // creation, already reads shareDetail.
        viewModelShareMore = new ViewModelProvider(this).get(BNViewModelFileSharingDetail.class);
        shareDetail = viewModelShareMore.getNative();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegister guard keeps a second onCreate on the same instance from registering the
        // subscriber twice.
        if (!BNEventBusUtils.isRegister(this)) {
            BNEventBusUtils.register(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.create(inflater, container, savedInstanceState,
                R.layout.fragment_share_detail, BNViewHolderShareMore.class);

        fragmentManage = getChildFragmentManager();
        // Each emission refills the header and rebuilds the popup, so the menu labels follow the
        // latest data.
        viewModelShareMore.getData().observe(getViewLifecycleOwner(), bnDisplaySharingDetail -> initData(bnDisplaySharingDetail));

        TabLayout tabLayout = view.findViewById(R.id.tab);
        initEvent();
        // Builds the popup before any edit-mode call, because editStatus dismisses menuPopupWindow
        // and needs it to exist.
        showPopwindow();

        if (isEdit) {
            editStatus();
        }

        mViewHolder.back.setOnClickListener(v -> onBack());
        tabLayout.addTab(tabLayout.newTab().setText(R.string.file));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.detail));

        // Registered after both tabs are added, so the select() below is what first runs
        // onTabItemSelected and attaches the initial child fragment.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                onTabItemSelected(tab.getPosition());
                currentPosition = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tabLayout.getTabAt(currentPosition).select();

        return view;
    }

    /**
     * Title and editable description both show the description. The counter is formatted from the
     * text length, e.g. "abc" gives the input_text_num pattern with 3.
     */
    private void initData(BNDisplaySharingDetail displaySharingDetail) {
        mViewHolder.createName.setText(displaySharingDetail.getCreatorName());
        mViewHolder.createTime.setText(displaySharingDetail.getCreatedTime());
        mViewHolder.shareType.setText(displaySharingDetail.getPublicType());
        mViewHolder.state.setText(displaySharingDetail.getStatus());

        BNImageLoader.loadImageTo(mViewHolder.createAvatar, displaySharingDetail.getCreatorAvatar(), R.drawable.ic_avatar);
        mViewHolder.shareTitle.setText(displaySharingDetail.getDescription());
        mViewHolder.shareDescription.setText(displaySharingDetail.getDescription());
        String description =String.format(getResources().getString(R.string.input_text_num),
                mViewHolder.shareDescription.getText().toString().length());
        mViewHolder.descriptionNum.setText(description);

        // Rebuilt here so the cancel item picks up the current getSharingActionName().
        showPopwindow();
    }

    private void initEvent() {
        mViewHolder.shareDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recounts on every edit, so the counter always matches the field's current
                // length.
                String description = String.format(getResources().getString(R.string.input_text_num), s.toString().length());
                mViewHolder.descriptionNum.setText(description);
            }
        });

        mViewHolder.menu.setOnClickListener(v -> {
            showPopwindow();
            openMenuPopupWindow(v);
        });

        mViewHolder.cancelEdit.setOnClickListener(v -> cancelEdit());

        mViewHolder.doneBtn.setOnClickListener(v -> {
            String str=mViewHolder.shareDescription.getText ().toString();
            // An empty description is ignored: nothing is saved and no event is posted.
            if(BNStringUtil.isEmpty (str))
            {
                return;
            }
            shareDetail.setDescription(mViewHolder.shareDescription.getText ().toString ());
            // Only saves and announces the edit. Leaving edit mode waits for the
            // ACTION_EDIT_FILE_SHARING_DONE handler in notifyData.
            BNEventBusUtils.post(true, BNEventCode.ACTION_SHARE_MANAGER_DONE_EDIT);
        });
    }

    /**
     * Each child is created lazily the first time its tab is chosen and added to framensts before
     * hideOthersFragment runs. Later selections just swap visibility, so the child keeps its
     * state.
     */
    private void onTabItemSelected(int position) {
        switch (position) {
            case 0:
                if(null== fragmentSharingFiles ){
                    fragmentSharingFiles = new BNFragmentShareDisplayFile ();
                    Bundle bundle = new Bundle();
                    // The edit flag is captured only when this fragment is first created. Later
                    // changes to isEdit do not reach it through the arguments.
                    bundle.putBoolean(BNFragmentShareDisplayFile.IS_EDIT, isEdit);
                            fragmentSharingFiles.setArguments(bundle);
                    framensts.add(fragmentSharingFiles);
                    hideOthersFragment(fragmentSharingFiles, true);
                }else{
                    hideOthersFragment(fragmentSharingFiles, false);
                }
                break;
            case 1:

                if (null == fragmentSharingDetail) {
                    this.fragmentSharingDetail = new BNFragmentSharingDetail();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(BNFragmentSharingDetail.IS_MANAGER, true);
                    this.fragmentSharingDetail.setArguments(bundle);
                    framensts.add(fragmentSharingDetail);
                    hideOthersFragment(this.fragmentSharingDetail, true);
                } else {
                    hideOthersFragment(fragmentSharingDetail, false);
                }
                break;
            case 2:
                if(null==fragmentShareActivity ){
                    fragmentShareActivity = new BNFragmentShareActivity();
                    framensts.add(fragmentShareActivity);
                    hideOthersFragment(fragmentShareActivity, true);
                }else{
                    hideOthersFragment(fragmentShareActivity, false);
                }
                break;
        }
    }

    /**
     * Adds the fragment to the container only when first is true, then shows it and hides every
     * other tracked child in one transaction. The fragment must already be in framensts, or it is
     * never shown.
     */
    private void hideOthersFragment(Fragment fragment, boolean first) {
        transition = fragmentManage.beginTransaction();
        if (first) {
            transition.add(R.id.fragment_share_more, fragment);
        }
        for (Fragment fragmentItem : framensts) {
            if (fragment.equals(fragmentItem)) {
                transition.show(fragmentItem);
            } else {
                transition.hide(fragmentItem);
            }
        }
        transition.commit();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void openMenuPopupWindow(View view) {
        // Drops the menu below the anchor, offset 170 pixels left and 10 pixels down.
        menuPopupWindow.showAsDropDown(view, -170, 10);
    }

    /**
     * Each call inflates a new popup and replaces menuPopupWindow and contentView. The listeners
     * below are bound to that new instance.
     */
    private void showPopwindow() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_share_menu, null);
        menuPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and touchable outside, with a non-null background, lets a tap outside or
        // the back key dismiss the popup.
        menuPopupWindow.setFocusable(true);
        menuPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        menuPopupWindow.setOutsideTouchable(true);
        menuPopupWindow.setTouchable(true);
        menuPopupWindow.setAnimationStyle(R.style.pop_add);
        TextView edit = contentView.findViewById(R.id.share_menu_edit);
        TextView cancel = contentView.findViewById(R.id.share_menu_cancel);
        cancel.setText(shareDetail.getSharingActionName());
        TextView copy = contentView.findViewById(R.id.share_menu_copy);
        TextView setPublic = contentView.findViewById(R.id.share_menu_set_public);

        setPublic.setVisibility(View.GONE);
        cancel.setOnClickListener(v -> {
            // Runs the share action, then refreshes. The view model is only updated inside the
            // refresh callback, while the popup closes at once without waiting.
            shareDetail.doSharingAction();
            shareDetail.refresh(status->{
                viewModelShareMore.updateDisplayItem();
            });
            menuPopupWindow.dismiss();
        });

        copy.setOnClickListener(v -> {
            // The link is read and copied only inside the callback, after copySharingLink reports
            // back.
            shareDetail.copySharingLink(status->{
                copyContentToClipboard(shareDetail.getLink());
                showToast(getString(R.string.copy_success));
            });
            menuPopupWindow.dismiss();
        });

        edit.setOnClickListener(v -> {
            editStatus();
        });
    }

    /**
     * Swaps the read-only title for the edit layout, hides the menu button and records isEdit. It
     * then starts change tracking with an empty callback and tells other subscribers that editing
     * began.
     */
    private void editStatus() {
        mViewHolder.editTitleLayout.setVisibility(View.VISIBLE);
        mViewHolder.shareTitle.setVisibility(View.INVISIBLE);
        mViewHolder.actionLayout.setVisibility(View.VISIBLE);
        mViewHolder.menu.setVisibility(View.INVISIBLE);
        menuPopupWindow.dismiss();
        isEdit = true;
        shareDetail.trackEditDataChanged(status->{

        });
        BNEventBusUtils.post(true, BNEventCode.ACTION_SHARE_MANAGER_EDIT);
    }

    /**
     * Restores the read-only layout and discards edits through shareDetail.cancelEdit(), then
     * broadcasts the cancel.
     */
    private void cancelEdit() {
        mViewHolder.shareTitle.setVisibility(View.VISIBLE);
        mViewHolder.editTitleLayout.setVisibility(View.INVISIBLE);
        mViewHolder.actionLayout.setVisibility(View.GONE);
        mViewHolder.menu.setVisibility(View.VISIBLE);
        shareDetail.cancelEdit();
        isEdit = false;
        BNEventBusUtils.post(true, BNEventCode.ACTION_SHARE_MANAGER_CANCEL_EDIT);
    }

    /**
     * Only resets the layout and flag; unlike cancelEdit it neither calls shareDetail nor posts an
     * event.
     */
    private void doneEdit() {
        mViewHolder.shareTitle.setVisibility(View.VISIBLE);
        mViewHolder.editTitleLayout.setVisibility(View.INVISIBLE);
        mViewHolder.actionLayout.setVisibility(View.GONE);
        mViewHolder.menu.setVisibility(View.VISIBLE);
        isEdit = false;
    }

    @Subscribe
    public void notifyData(BNEventBean object) {
        if (BNEventCode.ACTION_EDIT_FILE_SHARING_DONE == object.getCode()) {
            // The layout leaves edit mode only after the refresh callback, so the header shows
            // updated data when edit mode ends.
            shareDetail.refresh(status->{
                viewModelShareMore.updateDisplayItem();
                doneEdit();
            });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the bus would keep delivering to a
        // destroyed fragment.
        if (BNEventBusUtils.isRegister(this)) {
            BNEventBusUtils.unregister(this);
        }
    }
}
