/*
 * Connects the viewer's on-screen controls to its extension manager. onAttach inflates the
 * container layout and wires the back and sharing buttons, updateOperationBar shows the bottom-bar
 * items whose extensions report support, and onClick sends each tap to the extension or fragment
 * it drives. setExtensionManager must run before updateOperationBar, updateDocumentDescription or
 * any tap, because those look extensions up by protocol string through mExtMgr. Snapshots are
 * captured at twice the container's size. They may pass through an optional ImageSharingHandler
 * before being saved, shared or posted as a markup-create event.
 */
package com.brarevio.viewer;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.brarevio.api.BNAppService;
import com.brarevio.api.BNCallback;
import com.brarevio.api.BNFragment;
import com.brarevio.api.IBNExtensionManager;
import com.brarevio.api.IBNUIView;
import com.brarevio.api.extensions.BNComColorMode;
import com.brarevio.api.extensions.BNComWalk;
import com.brarevio.api.extensions.BNComZoomRect;
import com.brarevio.api.extensions.BNExtension;
import com.brarevio.api.extensions.BNExtensionDocument;
import com.brarevio.api.extensions.BNExtensionIssueList;
import com.brarevio.api.extensions.BNExtensionMarkup;
import com.brarevio.api.extensions.BNExtensionSection;
import com.brarevio.api.extensions.BNExtensionSnapshot;
import com.brarevio.sdk.utils.BNEventBusUtils;
import com.brarevio.sdk.utils.BNEventCode;
import com.brarevio.sdk.utils.BNImageUtil;
import com.brarevio.sdk.utils.BNPermissionChecker;
import com.brarevio.sdk.utils.BNSharing;
import com.brarevio.sdk.utils.BNToastUtils;
import com.brarevio.sdk.view.BNAnchorOptions;
import com.brarevio.sdk.view.BNHUDView;
import com.brarevio.sdk.view.BNPopupView;
import com.brarevio.sdk.view.BNSpinner;
import com.brarevio.viewer.helpers.BNKeyboardInputResultHandler;
import com.brarevio.viewer.layer.BNFragmentLayer;
import com.brarevio.viewer.layout.BNFragmentLayout;
import com.brarevio.viewer.markup.BNExtensionMarkupFragment;
import com.brarevio.viewer.markup.BNMarkupBean;
import com.brarevio.viewer.measure.BNExtensionMeasureFragment;
import com.brarevio.viewer.section.BNExtensionSectionFragment;
import com.brarevio.viewer.settings.BNFragmentSettings;
import com.brarevio.viewer.ui.R;

import io.github.prototypez.appjoint.AppJoint;

/**
 * Serves three roles: the IBNUIView callback target, many of whose callbacks are left empty; the
 * IBNUIManager handed as this to the bar's fragments; and the single click listener for the bar
 * items and the sharing button.
 */
public class BNViewerUI implements IBNUIView, IBNUIManager, View.OnClickListener {
    /**
     * Lets the host rewrite a captured snapshot; returning a different Bitmap object makes callers
     * write it over the snapshot file, while returning the same instance leaves the file as
     * captured.
     */
    public interface ImageSharingHandler {
        Bitmap handleImage(Bitmap source);
    }

    /**
     * Root supplied by onAttach; setLoadingProgress and updateOperationBar return early while it
     * is null, and the other methods assume it is set.
     */
    private FrameLayout mUIContainer;

    /**
     * Waiting indicator added when progress is 0 and removed at 100; null whenever it is not in
     * the container.
     */
    private View mWaitingBar = null;
    /**
     * Walk-mode tip HUD, non-null only while shown; it is dismissed and cleared only inside
     * runnables posted to the container.
     */
    private BNHUDView mHUD = null;
    private IBNExtensionManager mExtMgr;
    /**
     * Run when the back button is tapped; when null, back does nothing.
     */
    private Runnable mExitRunnable;
    private ImageSharingHandler mImageSharingHandler = null;
    /**
     * Path of the last snapshot written for a created issue.
     */
    private String imagePath;
    private AlertDialog.Builder imagePicker;

    public BNViewerUI(Runnable doExit) {
        mExitRunnable = doExit;
    }

    public void setSharingImageHandler(ImageSharingHandler handler) {
        mImageSharingHandler = handler;
    }

    @Override
    public void onAttach(FrameLayout rootView) {
        mUIContainer = rootView;
        mUIContainer.setId(R.id.ui_container);
        // Inflating with attachToRoot true puts the bars and buttons directly under mUIContainer,
        // so the later findViewById calls on it can reach them.
        LayoutInflater.from(mUIContainer.getContext()).inflate(R.layout.layout_uicontainer, mUIContainer, true);
        mUIContainer.findViewById(R.id.navigation_back).setOnClickListener((c)->{
            if (mExitRunnable != null) {
                mExitRunnable.run();
            }
        });
        // The same listener that getSharingHandler hands out, so both entry points run the same
        // sharing branch of onClick.
        mUIContainer.findViewById(R.id.general_sharing).setOnClickListener(this);
    }

    @Override
    public void onDetach() {
        // Releases the shared keyboard-input result handler that onKeyboardInputStart registers
        // callbacks with.
        BNKeyboardInputResultHandler.release();

        if (mHUD != null) {
            // Dismissal is posted to the container's queue, like the walk HUD updates, so it runs
            // on the UI thread after any already queued; one of those may have cleared it.
            mUIContainer.post(()->{
                if (mHUD != null) {
                    mHUD.dismiss();
                    mHUD = null;
                }
            });
        }
    }

    @Override
    public void updateDocumentDescription() {
        // The bottom bar stays hidden until updateOperationBar has settled which items to show.
        mUIContainer.findViewById(R.id.viewer_bottom_bar).setVisibility(View.GONE);
        updateTopBar();
    }

    @Override
    public void setLoadingProgress(int progress) {
        // Progress can arrive before onAttach, and without a container there is nothing to show.
        if (mUIContainer == null) {
            return;
        }

        // Only 0 and 100 change anything. A 0 adds the indicator once, and repeated 0s reuse it. A
        // 100 removes it if present. Values in between, such as 50, leave it as it is.
        if (progress == 0) {
            if (mWaitingBar == null) {
                mWaitingBar = LayoutInflater.from(mUIContainer.getContext()).inflate(R.layout.layout_waiting, mUIContainer, false);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                mUIContainer.addView(mWaitingBar);
            }
        } else if (progress == 100 && mWaitingBar != null) {
            mUIContainer.removeView(mWaitingBar);
            mWaitingBar = null;
        }
    }

    @Override
    public void setExtensionManager(IBNExtensionManager extMgr) {
        mExtMgr = extMgr;
    }

    @Override
    public void updateOperationBar() {
        View rootView = mUIContainer;
        if (rootView == null) {
            return;
        }

        // These four items get a listener unconditionally; bottom_item_layer is set up again by
        // verifyItem below, which can still hide it when bn_Layer is unsupported.
        rootView.findViewById(R.id.bottom_item_issue).setOnClickListener(this);
        rootView.findViewById(R.id.bottom_item_layer).setOnClickListener(this);
        rootView.findViewById(R.id.bottom_item_markup).setOnClickListener(this);
        rootView.findViewById(R.id.bottom_item_rect_zoom).setOnClickListener(this);

        // Each call shows the item and sets its listener only when the named extension reports
        // isSupport, and hides it otherwise.
        verifyItem(rootView, "bn_color_mode", R.id.bottom_item_setting);
        verifyItem(rootView, "bn_layout", R.id.bottom_item_layout);
        verifyItem(rootView, "brarevio_Measure", R.id.bottom_item_measure);
        verifyItem(rootView, "brarevio_Section", R.id.bottom_item_section);
        verifyItem(rootView, "bn_Walk", R.id.bottom_item_walk);
        verifyItem(rootView, "bn_Layer", R.id.bottom_item_layer);
        // Made visible last, after every item's visibility has been settled.
        rootView.findViewById(R.id.viewer_bottom_bar).setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyboardInputStart(int textColor, float textSize, BNCallback callback) {
        // Text colour and size travel to the input activity as extras under that activity's own
        // keys.
        Bundle bundle = new Bundle();
        bundle.putInt(BNKeyboardInputActivity.kTextColor, textColor);
        bundle.putFloat(BNKeyboardInputActivity.kTextSize, textSize);
        Intent intent = new Intent(mUIContainer.getContext(), BNKeyboardInputActivity.class);
        intent.putExtras(bundle);
        mUIContainer.getContext().startActivity(intent);
        // The result arrives through this shared handler, which onDetach releases.
        BNKeyboardInputResultHandler.instance().addCallback(callback);
    }

    @Override
    public void onKeyboardInputEnd(boolean bSucc) {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onBeginInteractions() {

    }

    @Override
    public void onFirstRenderingFinished() {

    }

    @Override
    public void onModelClick(MotionEvent event, String modelId, String params) {

    }

    @Override
    public void onPartSelected(String partId) {

    }

    @Override
    public void onPartsSelected(long[] ids) {

    }

    @Override
    public void onDoubleTap() {

    }

    @Override
    public void onLoadModelCancel() {

    }

    @Override
    public void onLoadModelFail(Long modelId) {

    }

    @Override
    public void onFetchingLayersSuccess(long stage, int numLayers, boolean success) {

    }

    @Override
    public void onFetchingLayersFailed(int stage, String error) {

    }

    @Override
    public void onFetchingPartsSuccess(long stage, Bundle info) {

    }

    @Override
    public void onFetchingPartsFailed(int stage, String error) {

    }

    @Override
    public void showDownloading(int percent) {
        // Any percent below 100 shows the bar and 100 or above hides it. The progress value is set
        // in both cases, so 40 shows the bar at 40.
        ViewGroup progressBar = mUIContainer.findViewById(R.id.download_progress_bar);
        if (percent < 100) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        // Expects the bar container's first child to be the ProgressBar.
        ProgressBar progressView = (ProgressBar) progressBar.getChildAt(0);
        progressView.setProgress(percent);
    }

    @Override
    public void onUpdateLayer(String layerNames) {

    }

    @Override
    public void existFullScreen() {

    }

    @Override
    public void onInfoClicked(String info, int category) {
        
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; an id with no branch is ignored.
        final int viewId = view.getId();
        if (viewId == R.id.bottom_item_rect_zoom) {
            // Toggles rectangle zoom and paints the button in the extension's current state
            // colour. It then registers a tracker so later state changes recolour the same button.
            BNComZoomRect zoomRect = (BNComZoomRect) mExtMgr.getExtension("bn_zoom_rect");
            zoomRect.toggle();

            setWidgetColor((TextView) view, zoomRect.getStateColor());
            zoomRect.trackUIState((color)-> setWidgetColor((TextView) view, color));

        } else if (viewId == R.id.bottom_item_markup) {
           // Markup, settings, layer and layout fragments receive this class as their
           // IBNUIManager.
           BNExtensionMarkupFragment.work(mUIContainer,this);

        } else if (viewId == R.id.bottom_item_setting) {
            BNFragmentSettings.work(mUIContainer,this);

        } else if (viewId == R.id.bottom_item_issue) {
            ((BNExtensionIssueList)mExtMgr.getExtension("brarevio_IssueList")).onExecute();

            // The cast requires the container's context to be an AppCompatActivity, whose fragment
            // manager the app service shows its fragment in.
            AppJoint.service(BNAppService.class).showFragment(((AppCompatActivity)mUIContainer.getContext()).getSupportFragmentManager());

        } else if (viewId == R.id.bottom_item_layer) {
            BNFragmentLayer.work(mUIContainer, this);


        } else if (viewId == R.id.bottom_item_layout) {
            BNFragmentLayout.work(mUIContainer,this);
        }
        else if (viewId == R.id.bottom_item_measure) {
            // Measure receives the extension uncast, while section below is cast to
            // BNExtensionSection.
            final BNExtension measureExt = mExtMgr.getExtension("brarevio_Measure");
            BNExtensionMeasureFragment.work(mUIContainer, measureExt);
        } else if (viewId == R.id.bottom_item_section) {
            BNExtension section = mExtMgr.getExtension("brarevio_Section");
            BNExtensionSectionFragment.work(mUIContainer, (BNExtensionSection) section);

        } else if (viewId == R.id.bottom_item_walk) {
            BNComWalk walk = (BNComWalk) mExtMgr.getExtension("bn_Walk");
            // The toggle reports the new walk state. The reaction is posted to the container so
            // the HUD is built and dismissed on the UI thread.
            walk.toggle((state)->{
                mUIContainer.post(()->{
                    // Turning walk on replaces any HUD still showing with a new tip anchored to
                    // the container. Turning it off dismisses the HUD and clears the field.
                    if (state) {
                        if (mHUD != null) {
                            mHUD.dismiss();
                        }

                        BNHUDView hud = new BNHUDView(R.style.HUDAnimationAlpha, null);
                        BNAnchorOptions option = new BNAnchorOptions(null, 8);

                        String walkTips = mUIContainer.getResources().getString(R.string.walk_require_on_ground);
                        hud.show(mUIContainer, option, walkTips, false);
                        mHUD = hud;

                    } else if (mHUD != null) {
                        mHUD.dismiss();
                        mHUD = null;
                    }
                });
            });

            // Paints the button in the walk state colour now and tracks later state changes the
            // same way as the zoom button.
            int color = walk.getStateColor();
            setWidgetColor((TextView) view, color);
            walk.trackUIState((value)-> setWidgetColor((TextView) view, value));

        } else if (viewId == R.id.general_sharing) {
            BNExtensionSnapshot snapshot = (BNExtensionSnapshot) mExtMgr.getExtension(
                "brarevio_Snapshot");

            // Captures at twice the container's width and height, so a 1080x1920 container gives
            // 2160x3840.
            snapshot.capture(mUIContainer.getWidth() * 2, mUIContainer.getHeight() * 2, true,
                (image, path)->{
                    if (mImageSharingHandler != null) {
                        Bitmap newImage = mImageSharingHandler.handleImage(image);
                        // Compares references: only a new Bitmap object is written back to the
                        // path that is then shared.
                        if (newImage != image) {
                            BNImageUtil.writeTo(path, newImage);
                        }
                    }

                    Context context = view.getContext();
                    // Shares only if the storage permission check passes; on denial nothing
                    // happens.
                    BNPermissionChecker.instance().checkExternalStorage(context,
                            ()-> BNSharing.shareImage(context, path),
                            ()-> {
                                //permission not grant
                            });
                });

        } else if (viewId == R.id.general_done) {
            // Shows the app service fragment, then waits 500 ms on a worker thread and opens the
            // markup dialog on the UI thread. An interrupted sleep is printed, and the dialog
            // still opens.
            AppJoint.service(BNAppService.class).showFragment(((AppCompatActivity)mUIContainer.getContext()).getSupportFragmentManager());
            new Thread(() -> {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ((AppCompatActivity)mUIContainer.getContext()).runOnUiThread(() -> openMarkupDealDialog());
            }).start();

        }
    }

    /**
     * Colours both the text and the compound drawables. Drawable tint lists exist only from
     * Android M (API 23), so older devices get only the text colour.
     */
    private void setWidgetColor(TextView widget, int color) {
        widget.setTextColor(color);
        ColorStateList stateList = ColorStateList.valueOf(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            widget.setCompoundDrawableTintList(stateList);
        }
    }

    /**
     * Expects getExtension to return a non-null extension for every protocol asked; a hidden item
     * keeps any listener set earlier.
     */
    private void verifyItem(View rootView, String protocol, int viewId) {
        View view = rootView.findViewById(viewId);
        BNExtension extension = mExtMgr.getExtension(protocol);
        if (extension.isSupport() ){
            view.setVisibility(View.VISIBLE);
            view.setOnClickListener(this);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the top bar from the document-info extension: the version spinner's text, its
     * drop-down list and the document name.
     */
    private void updateTopBar() {
        final BNExtensionDocument docInfo = (BNExtensionDocument) mExtMgr.getExtension("brarevio_documentInfo");
        final String[] items = docInfo.getVersions();

        final BNSpinner spinner = mUIContainer.findViewById(R.id.doc_version);
        // With no versions the spinner text is left unchanged; otherwise getSelectedIndex must be
        // a valid index into items.
        if (items.length > 0) {
            spinner.setDisplayText(items[docInfo.getSelectedIndex()]);
        }

        spinner.setDropDownHandler(new BNSpinner.IBNDropDownHandler() {
            @Override
            public int showDropDown(BNPopupView pop, View parent) {
                // Anchors the popup to the container with an all-zero inset rectangle.
                return pop.showAtLocation(mUIContainer, parent, new Rect(0, 0, 0, 0), false);
            }

            @Override
            public View dropDownView() {
                Context context = spinner.getContext();
                // The adapter is rebuilt each time the drop-down opens, over the same items array
                // captured when the top bar was last updated.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items);

                final ListView listView = new ListView(context);
                listView.setVerticalScrollBarEnabled(false);
                listView.setAdapter(adapter);
                // Dismisses the spinner first, then passes the tapped row's position straight
                // through as the version index.
                listView.setOnItemClickListener((adapterView, view, position, id)-> {
                    spinner.dismiss();
                    docInfo.selectVersion(position);
                });

                return  listView;
            }
        });

        ((TextView)mUIContainer.findViewById(R.id.doc_name)).setText(docInfo.getName());
    }

    @Override
    public BNExtension getExtension(String protocol) {
        // Delegates to mExtMgr, so it needs setExtensionManager to have run.
        return mExtMgr.getExtension(protocol);
    }

    @Override
    public int getUIBackground() {
        // A supported colour-mode extension in mode 0 gives black; any other mode, or no support,
        // gives the fixed colour constant.
        BNComColorMode colorMode = (BNComColorMode) getExtension("bn_color_mode");
        if (colorMode.isSupport() && colorMode.getMode() == 0) {
            return Color.BLACK;
        } else {
            return 0xFF6E7071;
        }
    }

    @Override
    public View.OnClickListener getSharingHandler() {
        // Returns this, so an outside button routed here does nothing in onClick unless it carries
        // the general_sharing id.
        return this;
    }

    /**
     * Builds a full-width dialog anchored to the bottom of the window with four actions.
     * Create-issue, save and share each request a fresh snapshot at twice the container's size.
     */
    public void openMarkupDealDialog() {
        View contentView = LayoutInflater.from(mUIContainer.getContext()).inflate(R.layout.dialog_markup_deal, null);

        TextView createIssue = contentView.findViewById(R.id.create_issue);
        TextView saveLocal = contentView.findViewById(R.id.save_local);
        // Carries the general_sharing id but gets its own listener below instead of onClick.
        TextView share = contentView.findViewById(R.id.general_sharing);
        TextView cancel = contentView.findViewById(R.id.cancel_picker);

        // Stored in the field; each call replaces the previous builder.
        imagePicker = new AlertDialog.Builder(mUIContainer.getContext());
        AlertDialog dialog = imagePicker.setView(contentView).create();

        // Gravity, size and animation are set on the window after create, and take effect when
        // show runs.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.getWindow().setWindowAnimations(R.style.popwindow_anim_style);
        dialog.show();

        final BNExtensionSnapshot snapshot = (BNExtensionSnapshot) mExtMgr.getExtension("brarevio_Snapshot");

        // Acts only when a handler is set, returns a new bitmap, and that bitmap is written. Then
        // the image path, markup data and walk viewpoint are posted as a markup-create event, the
        // dialog closes and the top fragment pops. A failed write shows the save-failure toast.
        // With no handler, or the same bitmap returned, nothing happens and the dialog stays open.
        createIssue.setOnClickListener(v -> {

            snapshot.capture(mUIContainer.getWidth() * 2, mUIContainer.getHeight() * 2, true,
                    (image, path) -> {
                        if (mImageSharingHandler != null) {
                            Bitmap newImage = mImageSharingHandler.handleImage(image);
                            if (newImage != image) {
                                if (BNImageUtil.writeTo(path, newImage)) {
                                    imagePath = path;

                                    final BNExtensionMarkup markup = (BNExtensionMarkup)mExtMgr.getExtension("brarevio_Markup");
                                    String markupData = markup.save();

                                    BNComWalk walk = (BNComWalk) mExtMgr.getExtension("bn_Walk");
                                    String viewPoint = walk.getViewPoint();

                                    BNMarkupBean markupBean = new BNMarkupBean();
                                    markupBean.setImagePath(imagePath);
                                    markupBean.setMarkup(markupData);
                                    // Newlines are stripped from the viewpoint, so "a\nb" is
                                    // stored as "ab".
                                    markupBean.setViewPoint(viewPoint.replaceAll("\n", ""));
                                    BNEventBusUtils.post(markupBean, BNEventCode.ACTION_VIEWER_MARKUP_CREATE);
                                    dialog.dismiss();
                                    BNFragment.popTopFragment(mUIContainer.getContext());

                                } else {
                                    BNToastUtils.showShort(mUIContainer.getContext(),
                                            mUIContainer.getContext().getResources().getString(R.string.save_fail));

                                }
                            }
                        }
                    });
        });
        // dismiss follows the capture request whatever it yields. A toast reports the write result
        // only when a handler returns a different bitmap; otherwise no toast appears.
        saveLocal.setOnClickListener(v -> {

            snapshot.capture(mUIContainer.getWidth() * 2, mUIContainer.getHeight() * 2, true,
                    (image, path) -> {
                        if (mImageSharingHandler != null) {
                            Bitmap newImage = mImageSharingHandler.handleImage(image);
                            if (newImage != image) {
                                if (BNImageUtil.writeTo(path, newImage)) {
                                    BNToastUtils.showShort(mUIContainer.getContext(),
                                            mUIContainer.getContext().getResources().getString(R.string.save_success));
                                } else {
                                    BNToastUtils.showShort(mUIContainer.getContext(),
                                            mUIContainer.getContext().getResources().getString(R.string.save_fail));
                                }
                            }
                        }
                    });
            dialog.dismiss();
        });
        // Unlike the other actions, skips the sharing handler and shares the file as captured once
        // the storage permission check passes.
        share.setOnClickListener(v -> {

            snapshot.capture(mUIContainer.getWidth() * 2, mUIContainer.getHeight() * 2, true,
                    (image, path) -> {
                        Context context = v.getContext();
                        BNPermissionChecker.instance().checkExternalStorage(context,
                                () -> BNSharing.shareImage(context, path),
                                () -> {
                                    //permission not grant
                                });
                    });
            dialog.dismiss();
        });
        cancel.setOnClickListener(v -> {

            dialog.dismiss();
        });
    }
}
