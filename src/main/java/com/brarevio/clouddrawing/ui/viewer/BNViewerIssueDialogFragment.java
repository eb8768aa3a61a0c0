/*
 * Shows a full-width dialog anchored to the bottom of the screen, hosts BNFragmentIssues as a
 * child fragment, and runs the dialog's title bar as a small state machine. Back, edit, done and
 * cancel clicks post event codes through BNEventBusUtils and rearrange the bar. Close dismisses
 * the dialog, and switch toggles between half and full display height. Codes arriving in
 * notifyData move the bar between its list, detail and create layouts, or resize or close the
 * dialog. Bus registration made in onCreateView is dropped in onDestroyView. isCreate carries the
 * create-or-edit choice from the start of a mode until done or cancel is pressed.
 */
package com.brarevio.clouddrawing.ui.viewer;

import android.graphics.drawable.ColorDrawable;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brarevio.api.components.IBNComIssues;
import com.brarevio.clouddrawing.BNApplication;
import com.brarevio.clouddrawing.R;
import com.brarevio.clouddrawing.ui.issues.BNFragmentIssues;
import com.brarevio.sdk.utils.BNEventBean;
import com.brarevio.sdk.utils.BNEventBusUtils;
import com.brarevio.sdk.utils.BNEventCode;
import com.brarevio.sdk.view.BNViewHolder;

import org.greenrobot.eventbus.Subscribe;

public class BNViewerIssueDialogFragment extends DialogFragment {

    /**
     * The child manager and its one transaction are used only once, while the view is built, to
     * place the issues list into viewer_issue_layout.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private BNFragmentIssues fragmentIssues;
    /**
     * True means half the display height with the ic_up icon, and false means full height with
     * ic_down. updateDialogWindow reads this flag, so set it before calling that method.
     */
    private boolean switchStatus;
    /**
     * Set true by the create event in notifyData and false by clickEditImageView. Done and cancel
     * read it to choose between create and edit events but never reset it, so it keeps its value
     * until the next mode starts.
     */
    private boolean isCreate = false;
    private BNViewHolderIssueDialog mIssueDialogViewHolder;

    /**
     * Shows a new instance under the tag "IssueDialogFragment" and returns it, so the caller keeps
     * a handle to that dialog.
     */
    public static DialogFragment show(FragmentManager manager) {
        DialogFragment fragment = new BNViewerIssueDialogFragment();
        fragment.show(manager, "IssueDialogFragment");
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before DialogFragment builds its dialog; otherwise the no-title
        // style and AppTheme do not take effect.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Guarded because onCreateView runs again whenever the view is recreated; the matching
        // unregister is in onDestroyView.
        if (!BNEventBusUtils.isRegister(this)){
            BNEventBusUtils.register(this);
        }
        View fragmentView = inflater.inflate(R.layout.fragment_viewer_issue, container, false);
        // The cast throws ClassCastException if the component registered under "issues" does not
        // implement IBNComIssues.
        IBNComIssues issues = (IBNComIssues) BNApplication.getApp().getNative().getComponent("issues");
        issues.showOnlyCurrentDocument(true);
        // The holder has to exist before initView, which reads every one of its fields.
        mIssueDialogViewHolder = BNViewHolder.create(BNViewHolderIssueDialog.class, fragmentView);
        fragmentManager = getChildFragmentManager();
        transaction = fragmentManager.beginTransaction();
        fragmentIssues = new BNFragmentIssues();
        Bundle bundle = new Bundle();
        // Arguments are attached before the transaction, because a fragment's arguments must be
        // set before it is added.
        bundle.putBoolean(BNFragmentIssues.VIEWER_ISSUE, true);
        fragmentIssues.setArguments(bundle);
        transaction.replace(R.id.viewer_issue_layout, fragmentIssues);
        // commit is asynchronous, so the child fragment is attached after this method returns, not
        // at this line.
        transaction.show(fragmentIssues).commit();
        // initView sets switchStatus to true, so the first sizing in onViewCreated produces half
        // height.
        initView();

        return fragmentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sizing runs here, after onCreateView, when the dialog and its window already exist.
        updateDialogWindow();
    }

    /**
     * Sets full width, bottom gravity and a transparent background, and takes the height from the
     * display. With a 2000-pixel display, switchStatus true gives 1000 and false gives 2000. Runs
     * on view creation, on each switch click and on the open-dialog event, and every run
     * re-applies all the attributes.
     */
    private void updateDialogWindow(){
        // 设置窗口大小
        Window window = getDialog().getWindow();
        // getWindow may return null; in that case sizing is skipped entirely.
        if (window != null) {
            View decorView = window.getDecorView();
            // Zero decor padding lets the MATCH_PARENT width reach the screen edges instead of
            // being inset.
            decorView.setPadding(0, 0, 0, 0);

            // Color value 0 is fully transparent, so only the fragment's own layout shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;

            int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
            if (switchStatus){
                params.height = height / 2;
            } else {
                params.height = height;
            }

            // Bottom gravity keeps the half-height dialog pinned to the lower edge, and the
            // platform's input-method window animation is reused for showing and hiding.
            params.gravity = Gravity.BOTTOM;
            params.windowAnimations = android.R.style.Animation_InputMethod;
            window.setAttributes(params);
        }
    }

    /**
     * Puts the bar into its list layout. Close and name are visible; back, cancel, edit and done
     * are hidden; the switch icon is set to ic_up to match switchStatus true. Listeners are
     * attached to every button, including those hidden at first.
     */
    private void initView() {
        switchStatus = true;
        mIssueDialogViewHolder.backImageView.setVisibility(View.GONE);
        mIssueDialogViewHolder.cancelTextView.setVisibility(View.GONE);
        mIssueDialogViewHolder.closeImageView.setVisibility(View.VISIBLE);
        mIssueDialogViewHolder.editImageView.setVisibility(View.GONE);
        mIssueDialogViewHolder.nameTextView.setVisibility(View.VISIBLE);
        mIssueDialogViewHolder.switchImageView.setImageResource(R.drawable.ic_up);
        mIssueDialogViewHolder.doneTextView.setVisibility(View.GONE);
        mIssueDialogViewHolder.backImageView.setOnClickListener(v -> clickBackImageView());
        mIssueDialogViewHolder.cancelTextView.setOnClickListener(v -> clickCancelTextView());
        mIssueDialogViewHolder.closeImageView.setOnClickListener(v -> dismiss());
        mIssueDialogViewHolder.editImageView.setOnClickListener(v -> clickEditImageView());
        mIssueDialogViewHolder.switchImageView.setOnClickListener(v -> clickSwitchImageView());
        mIssueDialogViewHolder.doneTextView.setOnClickListener(v -> clickDoneTextView());

    }

    /**
     * Leaves create or edit mode. Done and cancel are hidden, then the bar returns to the list
     * layout after a create, or to the detail layout (edit and back) after an edit.
     */
    private void clickDoneTextView() {
        mIssueDialogViewHolder.cancelTextView.setVisibility(View.GONE);
        mIssueDialogViewHolder.doneTextView.setVisibility(View.GONE);

        Log.i("dialogFragment", "isCreate: " + isCreate);
        if (isCreate) {
            // Shown before the post, so a refused create (16, posted back at once) hides it again.
            mIssueDialogViewHolder.nameTextView.setVisibility(View.VISIBLE);
            BNEventBusUtils.post("create_issue", BNEventCode.ACTION_VIEWER_CREATE_DONE_ISSUE);
            mIssueDialogViewHolder.closeImageView.setVisibility(View.VISIBLE);
        } else {
            BNEventBusUtils.post("edit_issue", BNEventCode.ACTION_VIEWER_EDIT_DONE_ISSUE);
            mIssueDialogViewHolder.editImageView.setVisibility(View.VISIBLE);
            mIssueDialogViewHolder.backImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips between half and full height. From the initial true state, one click gives false, the
     * ic_down icon and the full display height.
     */
    private void clickSwitchImageView() {
        switchStatus = !switchStatus;
        if (switchStatus) {
            mIssueDialogViewHolder.switchImageView.setImageResource(R.drawable.ic_up);
        } else {
            mIssueDialogViewHolder.switchImageView.setImageResource(R.drawable.ic_down);
        }
        updateDialogWindow();
    }

    /**
     * Enters edit mode from the detail layout: done and cancel replace edit and back. isCreate is
     * cleared so that the later done or cancel posts edit events.
     */
    private void clickEditImageView() {
        BNEventBusUtils.post("edit_issue", BNEventCode.ACTION_VIEWER_EDIT_ISSUE);
        mIssueDialogViewHolder.doneTextView.setVisibility(View.VISIBLE);
        mIssueDialogViewHolder.editImageView.setVisibility(View.GONE);
        mIssueDialogViewHolder.cancelTextView.setVisibility(View.VISIBLE);
        mIssueDialogViewHolder.backImageView.setVisibility(View.GONE);
        isCreate = false;
    }

    /**
     * A create returns the bar to the list layout and an edit returns it to the detail layout;
     * each case posts its own cancel code.
     */
    private void clickCancelTextView() {
        mIssueDialogViewHolder.cancelTextView.setVisibility(View.GONE);
        mIssueDialogViewHolder.doneTextView.setVisibility(View.GONE);
        if (isCreate) {
            BNEventBusUtils.post("cancel_create_issue", BNEventCode.ACTION_VIEWER_CANCEL_CREATE_ISSUE);
            mIssueDialogViewHolder.closeImageView.setVisibility(View.VISIBLE);
            mIssueDialogViewHolder.nameTextView.setVisibility(View.VISIBLE);
        } else {
            BNEventBusUtils.post("cancel_edit_issue", BNEventCode.ACTION_VIEWER_CANCEL_EDIT_ISSUE);
            mIssueDialogViewHolder.backImageView.setVisibility(View.VISIBLE);
            mIssueDialogViewHolder.editImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns from the detail layout to the list layout and posts ACTION_VIEWER_BACK_ISSUE.
     */
    private void clickBackImageView() {
        mIssueDialogViewHolder.backImageView.setVisibility(View.GONE);
        mIssueDialogViewHolder.nameTextView.setVisibility(View.VISIBLE);
        BNEventBusUtils.post("edit_issue", BNEventCode.ACTION_VIEWER_BACK_ISSUE);
        mIssueDialogViewHolder.editImageView.setVisibility(View.GONE);
        mIssueDialogViewHolder.closeImageView.setVisibility(View.VISIBLE);
    }

    /**
     * Effects by code: 16 enters create mode, 9 shows back and edit, 17 forces full height, 10
     * dismisses, 19 restores the list title bar. With the default thread mode this runs on the
     * posting thread, so these view changes need posts from the main thread.
     */
    @Subscribe
    public void notifyData(BNEventBean message) {
        if (message.getCode() == BNEventCode.ACTION_VIEWER_CREATE_ISSUE) {
            mIssueDialogViewHolder.nameTextView.setVisibility(View.GONE);
            mIssueDialogViewHolder.closeImageView.setVisibility(View.GONE);
            mIssueDialogViewHolder.cancelTextView.setVisibility(View.VISIBLE);
            mIssueDialogViewHolder.doneTextView.setVisibility(View.VISIBLE);
            // Makes the next done or cancel post the create events rather than the edit ones.
            isCreate = true;
        }

        if (message.getCode() == BNEventCode.ACTION_VIEWER_ISSUE_DETAIL) {
            mIssueDialogViewHolder.nameTextView.setVisibility(View.GONE);
            mIssueDialogViewHolder.backImageView.setVisibility(View.VISIBLE);
            mIssueDialogViewHolder.closeImageView.setVisibility(View.GONE);
            mIssueDialogViewHolder.editImageView.setVisibility(View.VISIBLE);
        }
        if (message.getCode() == BNEventCode.ACTION_VIEWER_OPEN_DIALOG) {
            // Flag and icon change together, so the next switch click goes back to half height.
            switchStatus = false;
            mIssueDialogViewHolder.switchImageView.setImageResource(R.drawable.ic_down);
            updateDialogWindow();
        }
        if (message.getCode() == BNEventCode.ACTION_VIEWER_CLOSE_DIALOG) {
            // dismiss tears down the view, and onDestroyView then unregisters this fragment from
            // the bus.
            dismiss();
        }
        // Produces the same bar that clickBackImageView leaves, but without posting an event.
        if (message.getCode() == BNEventCode.ACTION_VIEWER_DEAL_ISSUE) {
            mIssueDialogViewHolder.backImageView.setVisibility(View.GONE);
            mIssueDialogViewHolder.nameTextView.setVisibility(View.VISIBLE);
            mIssueDialogViewHolder.editImageView.setVisibility(View.GONE);
            mIssueDialogViewHolder.closeImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with the view stops events from reaching a view holder whose
        // views are gone. A recreated view registers again in onCreateView.
        if (BNEventBusUtils.isRegister(this)){
            BNEventBusUtils.unregister(this);
        }
    }
}
