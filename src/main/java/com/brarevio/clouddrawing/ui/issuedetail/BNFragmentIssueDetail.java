package com.brarevio.clouddrawing.ui.issuedetail;

import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevio.api.components.IBNComGlobalNavigation;
import com.brarevio.api.components.IBNComIssueDetail;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.R;
import com.brarevio.sdk.utils.BNEventBean;
import com.brarevio.sdk.utils.BNEventBusUtils;
import com.brarevio.sdk.utils.BNEventCode;
import com.brarevio.sdk.utils.BNImageLoader;
import com.brarevio.sdk.utils.BNKeyBoarUtils;
import com.brarevio.sdk.view.BNView;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Issue detail (page 15): the "issuedetail" issue with its attachments, participants, tags and
 * activity. It edits the issue, or the new one that "issues".create started (canCreate), where the
 * jump_* rows open the core's priority / member / tag choosers, and runs its actions from a popup.
 * In the viewer's issue sheet (viewer_issue_detail) the sheet owns the title bar and drives this
 * screen with EventBus codes: 4/18 save or cancel a create, 6/5/7 edit, save or cancel an edit, 8
 * back; this screen posts 17 (full height), 19 (list title bar), 10 (close) and 1 (list refresh).
 */
public class BNFragmentIssueDetail extends BNView<BNViewHolderIssueDetail> implements View.OnClickListener {
    public static final String VIEWER_ISSUE_DETAIL = "viewer_issue_detail";

    private BNViewModelIssueDetail mViewModel;
    private BNViewModelIssueAction mActionViewModel;
    private BNViewModelIssueActivity mActivityViewModel;
    private int mActivityLoads = 0;
    private BNViewAdapterIssueAttached mAttachedAdapter;
    private BNViewAdapterParticipantor mParticipantorAdapter;
    private BNViewAdapterTag mTagAdapter;
    private BNViewAdapterIssueActivity mActivityAdapter;
    private ActivityResultLauncher<String> mPickImage;
    private View contentView;
    private PopupWindow popupWindow;
    private EditText mCommentEdit;
    private boolean isViewer = false;
    private boolean isCreate = false;
    private boolean isEdit = false;
    // Something was saved or acted on, so the issue list refreshes when this screen goes.
    private boolean isChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the fragment starts, as the result API requires.
        mPickImage = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onImagePicked);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View rootView = super.create(inflater, container, savedInstanceState, R.layout.fragment_issue_detail, BNViewHolderIssueDetail.class);

        Bundle args = getArguments();
        isViewer = args != null && args.getBoolean(VIEWER_ISSUE_DETAIL);
        // Scoped to this fragment: each detail screen fetches the issue that is current now.
        mViewModel = new ViewModelProvider(this).get(BNViewModelIssueDetail.class);
        mActionViewModel = new ViewModelProvider(this).get(BNViewModelIssueAction.class);
        // A draft that "issues".create started is still open: this screen creates it.
        isCreate = mViewModel.getNative().canCreate();

        mAttachedAdapter = new BNViewAdapterIssueAttached();
        mAttachedAdapter.setOnClickListener(this);
        mViewHolder.attachedRecyclerView.setAdapter(mAttachedAdapter);
        mParticipantorAdapter = new BNViewAdapterParticipantor();
        mViewHolder.participantorRecyclerView.setAdapter(mParticipantorAdapter);
        mTagAdapter = new BNViewAdapterTag();
        mViewHolder.tagRecyclerView.setAdapter(mTagAdapter);
        mActivityAdapter = new BNViewAdapterIssueActivity();
        mViewHolder.activityRecyclerView.setAdapter(mActivityAdapter);
        // The activity adapter sets no listener: an image in a row opens the core's gallery.
        RecyclerView activityList = mViewHolder.activityRecyclerView;
        activityList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
                View image = child.findViewById(R.id.activity_content_image_value);
                if (image != null) {
                    image.setOnClickListener(v -> mActivityViewModel.getNative()
                            .onClickAttachment(activityList.getChildAdapterPosition(child)));
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View child) {
            }
        });

        mViewHolder.titleBarBack.setOnClickListener(v -> back());
        mViewHolder.titleBarEdit.setOnClickListener(v -> startEdit());
        mViewHolder.titleBarDone.setOnClickListener(v -> onClickDone());
        mViewHolder.titleBarCancel.setOnClickListener(v -> onClickCancel());
        mViewHolder.relatedView.setOnClickListener(this);
        mViewHolder.jumpPriority.setOnClickListener(this);
        mViewHolder.jumpExecutor.setOnClickListener(this);
        mViewHolder.jumpParticipant.setOnClickListener(this);
        mViewHolder.jumpTag.setOnClickListener(this);
        mViewHolder.commentLayout.setOnClickListener(this);
        mViewHolder.dealCommentLayout.setOnClickListener(this);
        mCommentEdit = rootView.findViewById(R.id.comment_edit);
        rootView.findViewById(R.id.comment_send).setOnClickListener(this);

        mViewModel.getData().observe(getViewLifecycleOwner(), this::updateDetail);
        loadActivity();
        // The core calls this whenever the issue's fields change (choosers, actions, saves).
        mViewModel.getNative().trackEditDataChanged(this::onEditDataChanged);

        if (isViewer) {
            mViewHolder.titleLayout.setVisibility(View.GONE);
            if (!BNEventBusUtils.isRegister(this)) {
                BNEventBusUtils.register(this);
            }
            // An issue created from a markup carries the viewer's markup, view point and snapshot.
            if (isCreate && args.getString("markup") != null) {
                mViewModel.getNative().setMarkup(args.getString("markup"));
                mViewModel.getNative().setViewPoint(args.getString("viewpoint"));
                if (args.getString("imagePath") != null && !args.getString("imagePath").isEmpty()) {
                    mViewModel.getNative().uploadScreenshot(args.getString("imagePath"));
                }
            }
            // 17: the sheet goes to full height for the detail
            BNEventBusUtils.post("issue_detail", BNEventCode.ACTION_VIEWER_OPEN_DIALOG);
        }
        updateMode();
        return rootView;
    }

    private void updateDetail(BNDisplayIssueDetail item) {
        IBNComIssueDetail detail = mViewModel.getNative();
        boolean editing = isCreate || isEdit;
        BNImageLoader.loadImageTo(mViewHolder.avatar, item.getCreatorAvatar(), R.drawable.ic_avatar);
        mViewHolder.name.setText(item.getCreatorName());
        mViewHolder.time.setText(item.getCreatedTime());
        mViewHolder.state.setText(item.getStageState());
        mViewHolder.description.setText(item.getDescription());
        mViewHolder.priorityView.setText(item.getPriority());

        // getAssociationView is null when the issue links no document.
        SpannableString association = item.getAssociationView();
        int relatedVisibility = association == null ? View.GONE : View.VISIBLE;
        mViewHolder.relatedView.setText(association);
        mViewHolder.relatedView.setVisibility(relatedVisibility);
        mViewHolder.relatedText.setVisibility(relatedVisibility);
        mViewHolder.relatedIcon.setVisibility(relatedVisibility);

        mViewHolder.executorText.setText(item.getExecutor());
        String executorAvatar = item.getExecutorAvatar();
        if (executorAvatar == null || executorAvatar.isEmpty()) {
            mViewHolder.executorAvatar.setVisibility(View.GONE);
        } else {
            mViewHolder.executorAvatar.setVisibility(View.VISIBLE);
            BNImageLoader.loadImageTo(mViewHolder.executorAvatar, executorAvatar, R.drawable.ic_avatar);
        }

        // While editing, the slot after the last attachment adds a picture.
        int attachedCount = item.getAttachedItems().length;
        ArrayList<BNDisplayItemIssueAttached> attached = new ArrayList<>();
        for (int i = 0; i < attachedCount + (editing ? 1 : 0); i++) {
            attached.add(new BNDisplayItemIssueAttached(detail, i, editing));
        }
        mAttachedAdapter.setNewData(attached);

        ArrayList<BNDisplayItemParticipantor> participantors = new ArrayList<>();
        for (int i = 0; i < item.getParticipantors().length; i++) {
            participantors.add(new BNDisplayItemParticipantor(detail, i, editing));
        }
        mParticipantorAdapter.setNewData(participantors);

        ArrayList<BNDisplayItemTag> tags = new ArrayList<>();
        for (int i = 0; i < item.getTagNames().length; i++) {
            tags.add(new BNDisplayItemTag(detail, i));
        }
        mTagAdapter.setNewData(tags);

        // A done issue is not edited any more; its actions can still reopen it.
        mViewHolder.titleBarEdit.setVisibility(editing || item.isDetailDone() ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the views of the mode: the form while creating or editing, otherwise the issue with
     * its comment and deal bar.
     */
    private void updateMode() {
        boolean editing = isCreate || isEdit;
        mViewHolder.titleBarBack.setVisibility(editing ? View.GONE : View.VISIBLE);
        mViewHolder.titleBarDone.setVisibility(editing ? View.VISIBLE : View.GONE);
        mViewHolder.titleBarCancel.setVisibility(editing ? View.VISIBLE : View.GONE);
        mViewHolder.description.setVisibility(editing ? View.GONE : View.VISIBLE);
        mViewHolder.descriptionLayout.setVisibility(editing ? View.VISIBLE : View.GONE);
        ((View) mViewHolder.commentLayout.getParent()).setVisibility(editing ? View.GONE : View.VISIBLE);
        mViewHolder.editCommentLayout.setVisibility(View.GONE);
        mViewModel.updateDisplayItem();
    }

    private void refresh() {
        mViewModel.updateDisplayItem();
        mActionViewModel.updateDisplayItems(false);
        loadActivity();
    }

    /**
     * The activity view model fetches only when it is made, so each load takes a new one.
     */
    private void loadActivity() {
        if (mActivityViewModel != null) {
            mActivityViewModel.getData().removeObservers(getViewLifecycleOwner());
        }
        mActivityViewModel = new ViewModelProvider(this).get("activity" + mActivityLoads++, BNViewModelIssueActivity.class);
        mActivityViewModel.getData().observe(getViewLifecycleOwner(), mActivityAdapter::setNewData);
    }

    private void onEditDataChanged(boolean exists) {
        if (getView() == null) {
            return;
        }
        if (!exists) {
            // The issue is gone (deleted); outside the viewer the core closes page 15 itself.
            isChanged = true;
            if (isViewer) {
                BNEventBusUtils.post("issue_deal", BNEventCode.ACTION_VIEWER_DEAL_ISSUE);
                BNEventBusUtils.post("issue_changed", BNEventCode.ACTION_ISSUE_FRAGMENT);
                close();
            }
            return;
        }
        refresh();
    }

    private void startEdit() {
        if (isCreate || isEdit) {
            return;
        }
        isEdit = true;
        mViewHolder.descriptionEdit.setText(mViewModel.getNative().getDescriptionName());
        updateMode();
    }

    private void onClickDone() {
        IBNComIssueDetail detail = mViewModel.getNative();
        detail.setDescription(String.valueOf(mViewHolder.descriptionEdit.getText()));
        if (isCreate) {
            detail.saveCreateEdit();
            // Still a draft: the core refused it and said why in its HUD.
            if (detail.canCreate()) {
                if (isViewer) {
                    // 16: the sheet goes back to its create title bar
                    BNEventBusUtils.post("issue_create", BNEventCode.ACTION_VIEWER_CREATE_ISSUE);
                }
                return;
            }
            isCreate = false;
            isChanged = true;
            if (isViewer) {
                BNEventBusUtils.post("issue_changed", BNEventCode.ACTION_ISSUE_FRAGMENT);
                close();
            }
            // Outside the viewer the core closes page 15 and the list refreshes then.
        } else if (isEdit) {
            detail.saveEdit(success -> {
                if (getView() == null) {
                    return;
                }
                if (!success && isViewer) {
                    // The sheet has left its edit title bar already.
                    detail.cancelEdit();
                }
                if (success || isViewer) {
                    isEdit = false;
                    isChanged |= success;
                    updateMode();
                    refresh();
                }
                if (success && isViewer) {
                    BNEventBusUtils.post("issue_changed", BNEventCode.ACTION_ISSUE_FRAGMENT);
                }
            });
        }
    }

    private void onClickCancel() {
        if (isCreate) {
            isCreate = false;
            mViewModel.getNative().cancelCreateEdit();
            if (isViewer) {
                close();
            }
        } else if (isEdit) {
            isEdit = false;
            mViewModel.getNative().cancelEdit();
            updateMode();
            refresh();
        }
    }

    private void back() {
        ((IBNComGlobalNavigation) BNApplication.getApp().getNative().getComponent("nav")).onClickBack();
    }

    /**
     * Removes this screen from the viewer's issue sheet, which shows its list again.
     */
    private void close() {
        if (isAdded()) {
            getParentFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    @Override
    public void onClick(View v) {
        IBNComIssueDetail detail = mViewModel.getNative();
        boolean editing = isCreate || isEdit;
        switch (v.getId()) {
            case R.id.attached_item: {
                int index = (int) v.getTag(R.id.view_tag_index);
                if (index < detail.getAttachedItems().length) {
                    detail.showImagePage(index);
                } else if (editing) {
                    mPickImage.launch("image/*");
                }
                break;
            }
            case R.id.jump_priority:
                if (editing) {
                    detail.choosePriority(success -> refresh(), isEdit);
                }
                break;
            case R.id.jump_executor:
                if (editing) {
                    detail.chooseExecutor(success -> refresh(), isEdit);
                }
                break;
            case R.id.jump_participant:
                if (editing) {
                    detail.chooseParticipants(success -> refresh(), isEdit);
                }
                break;
            case R.id.jump_tag:
                if (editing) {
                    detail.chooseTags(success -> refresh(), isEdit);
                }
                break;
            case R.id.related_view:
                if (isViewer) {
                    // The linked drawing is the one behind the sheet: 10 closes the sheet.
                    BNEventBusUtils.post("issue_related", BNEventCode.ACTION_VIEWER_CLOSE_DIALOG);
                } else {
                    detail.gotoAssociation();
                }
                break;
            case R.id.comment_layout:
                mViewHolder.editCommentLayout.setVisibility(
                        mViewHolder.editCommentLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.comment_send:
                onClickSendComment();
                break;
            case R.id.deal_comment_layout:
                createPopupWindow();
                // Shown only when the issue has an action in its stage.
                if (mActionViewModel.getNative().getActionsCount() > 0) {
                    popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.issue_action_layout: {
                // Rows of the popup; the tag holds the action's position.
                popupWindow.dismiss();
                int index = (int) v.getTag(R.id.view_tag_index);
                isChanged = true;
                detail.runAction(index);
                break;
            }
        }
    }

    private void onClickSendComment() {
        String comment = mCommentEdit.getText().toString().trim();
        if (comment.isEmpty()) {
            return;
        }
        mActivityViewModel.getNative().commitComment(comment, "");
        mCommentEdit.setText("");
        BNKeyBoarUtils.hideKeyboard(mCommentEdit);
        mViewHolder.editCommentLayout.setVisibility(View.GONE);
        // The list shows the comment count.
        isChanged = true;
        loadActivity();
    }

    private void createPopupWindow() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.popup_process_deal, null);
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(null);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setAnimationStyle(R.style.popwindow_anim_style);
        RecyclerView recyclerView = contentView.findViewById(R.id.action_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        BNViewAdapterIssueAction adapter = new BNViewAdapterIssueAction();
        adapter.setOnClickListener(this);
        recyclerView.setAdapter(adapter);
        mActionViewModel.updateDisplayItems(false);
        mActionViewModel.getData().observe(getViewLifecycleOwner(), adapter::setNewData);
    }

    /**
     * A picture chosen for the add slot is copied into the cache and attached to the edited issue.
     */
    private void onImagePicked(Uri uri) {
        if (uri == null || getContext() == null) {
            return;
        }
        File file = new File(getContext().getCacheDir(), "issue_attachments/" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (InputStream in = getContext().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | NullPointerException e) {
            return;
        }
        mViewModel.getNative().addAttachedItem(file.getAbsolutePath());
    }

    @Subscribe
    public void notifyData(BNEventBean event) {
        switch (event.getCode()) {
            case BNEventCode.ACTION_VIEWER_CREATE_DONE_ISSUE:
                if (isCreate) {
                    onClickDone();
                }
                break;
            case BNEventCode.ACTION_VIEWER_CANCEL_CREATE_ISSUE:
                if (isCreate) {
                    onClickCancel();
                }
                break;
            case BNEventCode.ACTION_VIEWER_EDIT_ISSUE:
                startEdit();
                break;
            case BNEventCode.ACTION_VIEWER_EDIT_DONE_ISSUE:
                if (isEdit) {
                    onClickDone();
                }
                break;
            case BNEventCode.ACTION_VIEWER_CANCEL_EDIT_ISSUE:
                if (isEdit) {
                    onClickCancel();
                }
                break;
            case BNEventCode.ACTION_VIEWER_BACK_ISSUE:
                close();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (BNEventBusUtils.isRegister(this)) {
            BNEventBusUtils.unregister(this);
        }
        if (isChanged && !isViewer) {
            BNEventBusUtils.post("issue_changed", BNEventCode.ACTION_ISSUE_FRAGMENT);
        }
    }
}
