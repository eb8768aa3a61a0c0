/*
 * Runs a full-screen bottom dialog for choosing who receives a sharing. It reads the share-detail
 * component through a view model, shows current receivers in a two-column grid, and shows how many
 * members, organizations and groups are chosen. Every change (a chooser result, a typed phone
 * number, a removed receiver) goes to the component first, then the component refreshes, then the
 * view model rebuilds its item. The LiveData observer then redraws everything through initData.
 * Done and cancel both report back only through closeAddSharingMember.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brarevio.api.components.IBNComFileSharingDetail;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNEventBean;
import com.brarevio.sdk.utils.BNEventBusUtils;
import com.brarevio.sdk.utils.BNStringUtil;
import com.brarevio.sdk.utils.BNToastUtils;
import com.brarevio.sdk.utils.PhoneFormatCheckUtils;
import com.brarevio.sdk.view.BNViewHolder;

import org.greenrobot.eventbus.Subscribe;

public class BNFragmentAddSharingMember extends DialogFragment implements View.OnClickListener {

    private BNViewModelFileSharingDetail mViewModel;
    private BNViewHolderSharingAddMember mViewHolder;
    private IBNComFileSharingDetail shareDetail;
    private BNViewAdapterShareMember sharingMemberAdapter;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);


        // Scoped to this dialog, so the view model belongs to it alone and survives its view being
        // recreated.
        mViewModel =
                new ViewModelProvider(this).get(BNViewModelFileSharingDetail.class);
        // Actions below call the component directly; display updates come back only through
        // mViewModel.
        shareDetail = mViewModel.getNative();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title style with the app theme, together with the window settings in
        // onViewCreated, lets the dialog cover the screen.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme);
        // Registering in onCreate and unregistering in onDestroy ties the subscription to the
        // fragment's whole life, not its view, and the checks avoid double registration or
        // unregistration.
        if (!BNEventBusUtils.isRegister(this)) {
            BNEventBusUtils.register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (BNEventBusUtils.isRegister(this)) {
            BNEventBusUtils.unregister(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before the dialog's content is set, and DialogFragment
        // sets it only after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_add_shared_members, container, false);
        mViewHolder = BNViewHolder.create(BNViewHolderSharingAddMember.class, view);

        sharingMemberAdapter = new BNViewAdapterShareMember();
        sharingMemberAdapter.setOnClickListener(this);

        mViewHolder.membersRecyclerview.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        mViewHolder.membersRecyclerview.setAdapter(sharingMemberAdapter);

        // Each new item from the view model redraws the receiver grid and the three counts.
        mViewModel.getData().observe(getViewLifecycleOwner(), new Observer<BNDisplaySharingDetail>() {
            @Override
            public void onChanged(BNDisplaySharingDetail bnDisplaySharingDetail) {
                initData(bnDisplaySharingDetail);
            }
        });

        // initView must come after mViewHolder is created, since it shows the project-member tab
        // and hides the phone tab.
        initView();

        initEvent();

        return view;
    }

    /**
     * Redraws the dialog from one detail item. A count appears only when its id array has entries:
     * three member ids show "3", while a null or empty array blanks the field instead of showing
     * 0.
     */
    private void initData(BNDisplaySharingDetail bnDisplaySharingDetail) {

        sharingMemberAdapter.setData(bnDisplaySharingDetail.receiverNameList(), bnDisplaySharingDetail.receiverAvatarList(), bnDisplaySharingDetail.receiverIdList());
        sharingMemberAdapter.setIsEdit(true);
        if (bnDisplaySharingDetail.getMemberIds() != null && bnDisplaySharingDetail.getMemberIds().length > 0) {
            mViewHolder.AllMemberNum.setText(bnDisplaySharingDetail.getMemberIds().length + "");
        } else {
            mViewHolder.AllMemberNum.setText("");
        }

        if (bnDisplaySharingDetail.getOrganizationIds() != null && bnDisplaySharingDetail.getOrganizationIds().length > 0) {
            mViewHolder.organizationNum.setText(bnDisplaySharingDetail.getOrganizationIds().length + "");
        } else {
            mViewHolder.organizationNum.setText("");
        }

        if (bnDisplaySharingDetail.getGroupIds() != null && bnDisplaySharingDetail.getGroupIds().length > 0) {
            mViewHolder.groupNum.setText(bnDisplaySharingDetail.getGroupIds().length + "");
        } else {
            mViewHolder.groupNum.setText("");
        }


    }

    /**
     * Starts on the project-member tab, hiding the phone-number entry.
     */
    private void initView() {
        mViewHolder.projectMemberLayout.setVisibility(View.VISIBLE);
        mViewHolder.phoneMemberLayout.setVisibility(View.GONE);
    }

    /**
     * The three choosers share one chain: open the chooser, refresh the component when it reports
     * back, then rebuild the view model's item. The chooser's result value is not read; the
     * refresh picks up whatever the chooser changed.
     */
    private void initEvent() {
        mViewHolder.AllMemberLayout.setOnClickListener((v) -> {
            shareDetail.openMemberChooser((result) -> {
                shareDetail.refresh((success) -> {
                    mViewModel.updateDisplayItem();
                });
            });
        });

        mViewHolder.groupLayout.setOnClickListener((v) -> {

            shareDetail.openGroupChooser((result) -> {
                shareDetail.refresh((success) -> {
                    mViewModel.updateDisplayItem();
                });
            });
        });

        mViewHolder.organizationLayout.setOnClickListener((v) -> {
            shareDetail.openOrganizationChooser((result) -> {
                shareDetail.refresh((success -> {
                    mViewModel.updateDisplayItem();
                }));
            });
        });

        // The two tab handlers mirror each other: the tapped tab gets the blue underline drawable,
        // 5 pixels of drawable padding and blue text, the other loses them, and only the tapped
        // tab's layout stays visible.
        mViewHolder.projectMember.setOnClickListener((v) -> {
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.blue_bottom_line);
            mViewHolder.projectMember.setCompoundDrawablePadding(5);
            mViewHolder.projectMember.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
            mViewHolder.projectMember.setTextColor(getActivity().getResources().getColor(R.color.blue_text));

            mViewHolder.phoneMember.setCompoundDrawablePadding(0);
            mViewHolder.phoneMember.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mViewHolder.phoneMember.setTextColor(getActivity().getResources().getColor(R.color.general_main_text));

            mViewHolder.projectMemberLayout.setVisibility(View.VISIBLE);
            mViewHolder.phoneMemberLayout.setVisibility(View.GONE);
        });

        mViewHolder.phoneMember.setOnClickListener((v) -> {
            Drawable drawable = getActivity().getResources().getDrawable(R.drawable.blue_bottom_line);
            mViewHolder.projectMember.setCompoundDrawablePadding(0);
            mViewHolder.projectMember.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mViewHolder.projectMember.setTextColor(getActivity().getResources().getColor(R.color.general_main_text));


            mViewHolder.phoneMember.setCompoundDrawablePadding(5);
            mViewHolder.phoneMember.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable);
            mViewHolder.phoneMember.setTextColor(getActivity().getResources().getColor(R.color.blue_text));


            mViewHolder.projectMemberLayout.setVisibility(View.GONE);
            mViewHolder.phoneMemberLayout.setVisibility(View.VISIBLE);
        });

        // Empty input does nothing. Non-empty input must pass the China mobile number check, or a
        // short toast is shown and the text is kept for editing.
        mViewHolder.phoneAddIcon.setOnClickListener((v) -> {

            if (BNStringUtil.isNotEmpty(mViewHolder.phoneInput.getText().toString())) {
                if (PhoneFormatCheckUtils.isChinaPhoneLegal(mViewHolder.phoneInput.getText().toString())) {
                    // The number goes to the component and the field is cleared before the refresh
                    // returns, so the new receiver appears once the view model updates.
                    shareDetail.setPhoneName(mViewHolder.phoneInput.getText().toString());
                    mViewHolder.phoneInput.setText("");
                    shareDetail.refresh((success) -> {
                        mViewModel.updateDisplayItem();
                    });
                } else {
                    BNToastUtils.showShort(getContext(), "无效手机号");
                }
            }
        });

        // Done passes true and cancel passes false; neither handler dismisses the dialog itself.
        mViewHolder.done.setOnClickListener((v) -> shareDetail.closeAddSharingMember(true));
        mViewHolder.cancel.setOnClickListener((v) -> shareDetail.closeAddSharingMember(false));

    }

    /**
     * Removes the tapped receiver. The position tagged by the member adapter picks the same index
     * from the component's three receiver lists, so they must stay in step, and a refresh then
     * redraws the grid.
     */
    @Override
    public void onClick(View v) {
        int position = (int) v.getTag(R.id.view_tag_index);
        Log.i("addMember", position + "");
        shareDetail.removeReceiver(shareDetail.receiverNameList().get(position),
                shareDetail.receiverAvatarList().get(position),
                shareDetail.receiverIdList().get(position));

        shareDetail.refresh((success) -> mViewModel.updateDisplayItem());
    }

    /**
     * Runs once the view exists. Zero decor padding, a transparent background and MATCH_PARENT in
     * both directions make the dialog fill the screen, anchored to the bottom and using the
     * input-method slide animation.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.gravity = Gravity.BOTTOM;
            wlp.windowAnimations = android.R.style.Animation_InputMethod;
            window.setAttributes(wlp);
        }
    }

    @Subscribe
    public void notifyData(BNEventBean event) {
        event.getCode();
    }
}
