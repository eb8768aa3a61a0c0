/*
 * Fragment for viewing and editing a file share's settings: description, private or public
 * visibility, receivers, and how long the share stays valid. The isManager argument picks one of
 * two modes. In create mode every control is enabled. In manager mode the fragment starts
 * read-only and is filled from the view model's observed data. Edit, cancel, done and create
 * actions arrive as event bus events in notifyData, which copies form values into the component
 * from the view model and triggers save, refresh or create. The validity choice is held in
 * termOfValidity and validTime, and only switchTermOfValidityType changes it.
 */
package com.brarevio.clouddrawing.ui.fileShareDetail;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.brarevio.api.components.IBNComFileSharingDetail;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNEventBean;
import com.brarevio.sdk.utils.BNEventBusUtils;
import com.brarevio.sdk.utils.BNEventCode;
import com.brarevio.sdk.utils.BNStringUtil;
import com.brarevio.sdk.view.BNView;

import org.greenrobot.eventbus.Subscribe;

public class BNFragmentSharingDetail extends BNView<BNViewHolderSharingDetail> implements View.OnClickListener {

    /**
     * Argument key read in onAttach; true opens the fragment in manager mode.
     */
    public static final String IS_MANAGER = "isManager";
    public static final String IS_CREATE = "isCreate";
    private boolean isManager = false;
    /**
     * Whether the manager controls accept input; starts true and is forced false in manager mode
     * until an edit event arrives.
     */
    private boolean isEdit = true;
    private boolean canDownload = false;
    private boolean isPrivateShare = true;
    private int termOfValidity = 0; //有效期类型
    /**
     * Validity length passed to the component: 0 for always, 30 for one month, or the parsed
     * custom value; the initial 5 is normally replaced by switchTermOfValidityType.
     */
    private int validTime = 5; //有效期时长
    /**
     * 1 while the private switch is checked, 0 otherwise; sent with both save and create.
     */
    private int publicType = 0;
    private IBNComFileSharingDetail mNative;
    private BNViewModelFileSharingDetail mViewModel;
    private BNViewAdapterShareMember sharingMemberAdapter;
    /**
     * While true, initData leaves the form fields alone, so a refresh after adding members does
     * not overwrite unsaved edits.
     */
    private boolean isManagerEdit = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The view model is scoped to this fragment, and the component used for every save,
        // refresh and create is taken from it.
        mViewModel = new ViewModelProvider(this).get(BNViewModelFileSharingDetail.class);
        mNative = mViewModel.getNative();
        Bundle arguments = getArguments();
        if (arguments != null) {
            isManager = arguments.getBoolean(IS_MANAGER);
        }
        // Manager mode starts read-only; this runs before onCreateView, so initView sees the final
        // isEdit.
        if (isManager) {
            isEdit = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a repeated onCreate from registering twice; onDestroy does the matching
        // unregister.
        if (!BNEventBusUtils.isRegister(this)) {
            BNEventBusUtils.register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // create must have bound mViewHolder, because the following lines use its views directly.
        View view = create(inflater, container, savedInstanceState, R.layout.fragment_file_sharing_detail, BNViewHolderSharingDetail.class);
        sharingMemberAdapter = new BNViewAdapterShareMember();
        // Receivers are laid out two per row.
        mViewHolder.sharingMemberRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mViewHolder.sharingMemberRecyclerView.setAdapter(sharingMemberAdapter);
        initView();
        initEvent();
        // Observing after initView lets each emitted value overwrite the defaults initView set;
        // the observer is tied to the view lifecycle, so it stops when the view is destroyed.
        mViewModel.getData().observe(getViewLifecycleOwner(), this::initData);
        return view;
    }

    private void initData(BNDisplaySharingDetail displaySharingDetail) {
        sharingMemberAdapter.setData(displaySharingDetail.receiverNameList(), displaySharingDetail.receiverAvatarList(), displaySharingDetail.receiverIdList());
        mViewHolder.receiverResult.setText(displaySharingDetail.getReceiverResult());
        // Only a manager who is not mid-edit gets the stored settings copied into the form; create
        // mode keeps whatever the user typed.
        if (isManager && !isManagerEdit) {
            mViewHolder.privateShareSwitch.setChecked(displaySharingDetail.getType() == 1);
            mViewHolder.shareInfo.setText(displaySharingDetail.getDescription());
            mViewHolder.validityText.setText(mNative.getValidDate());
            mViewHolder.customValidityEditView.setText(displaySharingDetail.getValidTime() + "");
            if (mViewHolder.privateShareSwitch.isChecked()) {
                mViewHolder.receiverLayout.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.receiverLayout.setVisibility(View.GONE);
            }
            Log.i("getValidTime", displaySharingDetail.getValidTime() + "");
            // Stored time maps to a choice: 0 to always, 30 to one month, anything else to custom.
            // For 7, the box already holds "7" when switchTermOfValidityType(2) runs, so it parses
            // 7 into validTime.
            if (displaySharingDetail.getValidTime() == 0) {
                switchTermOfValidityType(0);
            } else if (displaySharingDetail.getValidTime() == 30) {
                switchTermOfValidityType(1);
            } else {
                switchTermOfValidityType(2);
                mViewHolder.customValidityEditView.setText(displaySharingDetail.getValidTime() + "");
            }
        }
    }

    private void initView() {
        if (isManager) {
            mViewHolder.editLayout.setVisibility(View.GONE);
            mViewHolder.privateShareSwitch.setEnabled(isEdit);
            mViewHolder.canDownloadSwitch.setEnabled(isEdit);
            mViewHolder.receiverToAddLayout.setEnabled(isEdit);
            // INVISIBLE rather than GONE keeps the choice rows' space, so the layout does not jump
            // when editing turns them back on.
            mViewHolder.validityLayouts.setVisibility(View.INVISIBLE);
            mViewHolder.validityText.setVisibility(View.VISIBLE);
        } else {

            mViewHolder.editLayout.setVisibility(View.VISIBLE);
            mViewHolder.privateShareSwitch.setEnabled(true);
            mViewHolder.canDownloadSwitch.setEnabled(true);
            mViewHolder.receiverToAddLayout.setEnabled(true);
            mViewHolder.receiverLayout.setVisibility(View.GONE);
            mViewHolder.validityLayouts.setVisibility(View.VISIBLE);
            mViewHolder.validityText.setVisibility(View.GONE);

            // The counter string is formatted with the description length, e.g. "hello" gives 5,
            // and an empty box gives 0.
            String inputNum = getResources().getString(R.string.input_text_num);
            if (BNStringUtil.isEmpty(mViewHolder.shareInfo.getText().toString())) {
                inputNum = String.format(inputNum, 0);
                mViewHolder.textNum.setText(inputNum);
            } else {
                inputNum = String.format(inputNum, mViewHolder.shareInfo.getText().length());
                mViewHolder.textNum.setText(inputNum);
            }

            // termOfValidity starts at 0, so a new share defaults to the always-valid choice.
            switch (termOfValidity) {
                case 0:
                    switchTermOfValidityType(0);
                    break;
                case 1:
                    switchTermOfValidityType(1);
                    break;
                case 2:
                    switchTermOfValidityType(2);
                    break;
            }
        }
    }

    private void initEvent() {
        mViewHolder.alwaysValidityLayout.setOnClickListener(v -> {
            chooseTermOfValidity(v.getId());
        });
        mViewHolder.oneMonthValidityLayout.setOnClickListener(v -> {
            chooseTermOfValidity(v.getId());
        });
        mViewHolder.customValidityLayout.setOnClickListener(v -> {
            chooseTermOfValidity(v.getId());
        });

        // Keeps the character counter in step with every edit of the description.
        mViewHolder.shareInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputNum = String.format(getResources().getString(R.string.input_text_num), s.toString().length());
                mViewHolder.textNum.setText(inputNum);
            }
        });

        mViewHolder.customValidityEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editable changes made here re-run afterTextChanged, so "005" becomes "05" and
                // then stops; "000" shrinks to "0".
                if (s.toString().startsWith("00")) {
                    s.delete(0, 1);
                }
            }
        });

        // Only the private switch changes publicType; receivers are shown only for private shares.
        mViewHolder.privateShareSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                publicType = 1;
                mViewHolder.receiverLayout.setVisibility(View.VISIBLE);
            } else {
                publicType = 0;
                mViewHolder.receiverLayout.setVisibility(View.GONE);
            }
        });

        mViewHolder.receiverToAddLayout.setOnClickListener(v -> {
            // On success, isManagerEdit is set first so the refreshed data only updates the member
            // list, not the fields being edited.
            mNative.openAddSharingMember(isSuccess -> {
                if (isSuccess) {
                    isManagerEdit = true;
                    mNative.refresh(isSuccessRefresh -> {
                        mViewModel.updateDisplayItem();
                    });
                }
            });
        });
    }

    /**
     * Taps on the validity rows do nothing while a manager is in read-only mode.
     */
    private void chooseTermOfValidity(int viewId) {
        if (isManager && !isEdit) {
            return;
        }
        if (viewId == R.id.always_validity_layout) {
            switchTermOfValidityType(0);
        } else if (viewId == R.id.one_month_validity_layout) {
            switchTermOfValidityType(1);
        } else if (viewId == R.id.custom_validity_layout) {
            switchTermOfValidityType(2);
        }
    }

    /**
     * Moves the check icon to the chosen row, shows the custom box only for choice 2, and sets
     * validTime to match.
     */
    private void switchTermOfValidityType(int id) {
        switch (id) {
            case 0:
                termOfValidity = 0;
                mViewHolder.alwaysValidityIcon.setVisibility(View.VISIBLE);
                mViewHolder.oneMonthValidityIcon.setVisibility(View.INVISIBLE);
                mViewHolder.customValidityIcon.setVisibility(View.INVISIBLE);
                mViewHolder.customValidityEditView.setVisibility(View.GONE);
                validTime = 0;
                break;
            case 1:
                termOfValidity = 1;
                mViewHolder.alwaysValidityIcon.setVisibility(View.INVISIBLE);
                mViewHolder.oneMonthValidityIcon.setVisibility(View.VISIBLE);
                mViewHolder.customValidityIcon.setVisibility(View.INVISIBLE);
                mViewHolder.customValidityEditView.setVisibility(View.GONE);
                validTime = 30;
                break;
            case 2:
                termOfValidity = 2;
                mViewHolder.alwaysValidityIcon.setVisibility(View.INVISIBLE);
                mViewHolder.oneMonthValidityIcon.setVisibility(View.INVISIBLE);
                mViewHolder.customValidityIcon.setVisibility(View.VISIBLE);
                mViewHolder.customValidityEditView.setVisibility(View.VISIBLE);
                // An empty box leaves validTime at its previous value; e.g. switching from one
                // month to an empty custom keeps 30.
                String customValidity = mViewHolder.customValidityEditView.getText().toString();
                if (!BNStringUtil.isEmpty(customValidity)) {
                    validTime = Integer.parseInt(customValidity);
                }
                break;
        }
    }

    /**
     * Handles the manager edit, cancel and done events and the create event, each matched by its
     * event code.
     */
    @Subscribe
    public void notifyData(BNEventBean bnEventBean) {
        if (bnEventBean.getCode() == BNEventCode.ACTION_SHARE_MANAGER_EDIT) {
            isEdit = true;
            mViewHolder.privateShareSwitch.setEnabled(true);
            mViewHolder.canDownloadSwitch.setEnabled(true);
            mViewHolder.receiverToAddLayout.setEnabled(true);
            mViewHolder.validityLayouts.setVisibility(View.VISIBLE);
            mViewHolder.validityText.setVisibility(View.GONE);
            isManagerEdit = true;
        }
        if (bnEventBean.getCode() == BNEventCode.ACTION_SHARE_MANAGER_CANCEL_EDIT) {
            isEdit = false;
            mViewHolder.privateShareSwitch.setEnabled(false);
            mViewHolder.canDownloadSwitch.setEnabled(false);
            mViewHolder.receiverToAddLayout.setEnabled(false);
            mViewHolder.validityLayouts.setVisibility(View.INVISIBLE);
            mViewHolder.validityText.setVisibility(View.VISIBLE);
            isManagerEdit = false;
        }
        if (bnEventBean.getCode() == BNEventCode.ACTION_SHARE_MANAGER_DONE_EDIT) {
            // Custom time is read again from the box because typing after choosing custom does not
            // update validTime; an empty box returns without saving and leaves editing on.
            if (termOfValidity == 2) {
                if (BNStringUtil.isEmpty(mViewHolder.customValidityEditView.getText().toString())){
                    return;
                }
                mNative.setValidTime(Integer.parseInt(mViewHolder.customValidityEditView.getText().toString()));
            } else {
                mNative.setValidTime(validTime);
            }
            isManagerEdit = false;
            mNative.setPublicType(publicType);
            // The callback does not look at isSuccess; it returns the form to read-only, refreshes
            // the data and announces that editing is done.
            mNative.saveEdit(isSuccess -> {
                isEdit = false;
                mViewHolder.privateShareSwitch.setEnabled(false);
                mViewHolder.canDownloadSwitch.setEnabled(false);
                mViewHolder.receiverToAddLayout.setEnabled(false);
                mViewHolder.validityLayouts.setVisibility(View.INVISIBLE);
                mViewHolder.validityText.setVisibility(View.VISIBLE);
                mNative.refresh(isSuccessRefresh -> mViewModel.updateDisplayItem());
                BNEventBusUtils.post("edit_done", BNEventCode.ACTION_EDIT_FILE_SHARING_DONE);
            });
        }

        if (bnEventBean.getCode() == BNEventCode.ACTION_CREATE_FILE_SHARING) {
            // The done event is posted before the checks, so it goes out even when an empty
            // description or empty custom time returns without calling createSharing.
            BNEventBusUtils.post("create_done", BNEventCode.ACTION_CREATE_FILE_SHARING_DONE);
            if (BNStringUtil.isEmpty(mViewHolder.shareInfo.getText().toString())){
                return;
            }
            mNative.setDescription(mViewHolder.shareInfo.getText().toString());
            mNative.setPublicType(publicType);
            if (termOfValidity == 2) {
                if (BNStringUtil.isEmpty(mViewHolder.customValidityEditView.getText().toString())){
                    return;
                }
                mNative.setValidTime(Integer.parseInt(mViewHolder.customValidityEditView.getText().toString()));
            } else {
                mNative.setValidTime(validTime);
            }
            mNative.createSharing();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreate.
        if (BNEventBusUtils.isRegister(this)) {
            BNEventBusUtils.unregister(this);
        }
    }

    /**
     * Required by View.OnClickListener; clicks are wired with lambdas in initEvent instead.
     */
    @Override
    public void onClick(View v) {

    }
}
