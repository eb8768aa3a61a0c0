/*
 * Bridges a single issue's detail and edit state, held in native code, to IBNComIssueDetail. The
 * constructor gets a native handle from the app for BNNativeHolder. mApp then serves two jobs:
 * re-posting asynchronous results onto the UI thread, and loading string resources. Most getters
 * and actions forward straight to private natives. A few getters build SpannableStrings that
 * prefix a marker glyph colored from a native color int. The chooser, detail and save methods wrap
 * the caller's listener so that native callbacks reach it on the UI thread.
 */
package com.brarevio.clouddrawing.components;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComIssueDetail;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.nativeinterface.BNNativeHolder;
import com.brarevio.nativlogic.R;

public class BNComIssueDetailImpl extends BNNativeHolder implements
		IBNComIssueDetail {
	/**
	 * Used for runOnUIThread and for the string resources read in getAssociationView and
	 * isDetailDone.
	 */
	private BNNativeApp mApp;

	public BNComIssueDetailImpl(BNNativeApp app) {
		super(nativeGetComponent(app));
		mApp = app;
	}

	@Override
	public String getCreatorName() {
		return nativeGetCreatorName();
	}

	@Override
	public String getCreatorAvatar() {
		return nativeGetCreatorAvatar();
	}

	@Override
	public String getCreateTime() {
		return nativeGetCreatedTime();
	}

	@Override
	public SpannableString getStageState() {
		// The marker "●" sits at index 0. For example, state "Open" gives "●Open", and both the
		// color and the 12dip size spans cover 0..1.
		SpannableString ss = new SpannableString("●" + nativeGetStageState());
		ForegroundColorSpan fcs = new ForegroundColorSpan(
				nativeGetStageColor());
		ss.setSpan(fcs, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		AbsoluteSizeSpan absss = new AbsoluteSizeSpan(12, true);
		ss.setSpan(absss, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	@Override
	public SpannableString getDescription() {
		// Number and description are joined with no separator. For example, number "7" and
		// description "Leak" give "▮7Leak", and only the marker at 0..1 is colored and bold
		// italic.
		SpannableString ss = new SpannableString("▮" + nativeGetNumber() + nativeGetDescription());
		ForegroundColorSpan fcs = new ForegroundColorSpan(nativeGetPriorityColor());
		ss.setSpan(fcs, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	@Override
	public String getDescriptionName() {
		// Returns the bare description, without the marker and number that getDescription adds.
		return nativeGetDescription();
	}

	@Override
	public String[] getAttachedItems() {
		return nativeGetAttachedItems();
	}

	@Override
	public String getExpiredTime() {
		return nativeGetExpiredTime();
	}

	@Override
	public String getExecutorAvatar() {
		return nativeGetExecutorAvatar();
	}

	@Override
	public String getExecutor() {
		return nativeGetExecutor();
	}

	@Override
	public String[] getCategories() {
		return nativeGetCategories();
	}

	@Override
	public String[] getCategoryColors() {
		return nativeGetCategoryColors();
	}

	@Override
	public String[] getParticipantors() {
		return nativeGetParticipantors();
	}

	@Override
	public SpannableString getPriority() {
		// Uses the same marker styling as getDescription, but with the priority text after the
		// glyph and the same priority color.
		SpannableString ss = new SpannableString("▮"
				+ nativeGetPriorityDescription());
		ForegroundColorSpan fcs = new ForegroundColorSpan(
				nativeGetPriorityColor());
		ss.setSpan(fcs, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	@Override
	public boolean isPublic() {
		return nativeIsPublic();
	}

	@Override
	public SpannableString getAssociationView() {
		// Returned as null when native reports an empty document name, so callers must handle
		// null.
		SpannableString ss = null;

		ForegroundColorSpan fcs;

		// The localized label forms the prefix, and the blue span starts right after it.
		String strAssociationFile = (mApp.getString(R.string.issue_association_file));
		// The document name is fetched from native again for the check, the text and the span
		// length. Each length has to match the text built from it.
		if (nativeGetDocumentName().length() > 0) {
			ss = new SpannableString(strAssociationFile
					+ nativeGetDocumentName() + "/" + nativeGetViewName());
			fcs = new ForegroundColorSpan(Color.parseColor("#00A0E8"));
			// "+ 1" covers the "/" separator
			ss.setSpan(fcs, strAssociationFile.length(),
					strAssociationFile.length() + nativeGetDocumentName().length() + nativeGetViewName().length() + 1,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			AbsoluteSizeSpan absss = new AbsoluteSizeSpan(12, true);
			ss.setSpan(absss, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return ss;
	}

	@Override
	public void getDetail(final IBNDataRefreshListener listener) {
		// Native calls this wrapper when loading finishes, and the wrapper forwards success to the
		// caller on the UI thread.
		nativeGetDetail(new IBNDataRefreshListener() {

			@Override
			public void onRefreshed(final boolean success) {
				mApp.runOnUIThread(new Runnable() {

					@Override
					public void run() {
						listener.onRefreshed(success);
					}
				});
			}
		});
	}

	@Override
	public void showImagePage(int imageIndex) {
		nativeShowImagePage(imageIndex);
	}

	@Override
	public void cancelEdit() {
		nativeCancelEdit();
	}

	@Override
	public void saveEdit(final IBNDataRefreshListener listener) {
		// The caller learns the save outcome on the UI thread, through the same wrapping as
		// getDetail.
		nativeSaveEdit(new IBNDataRefreshListener() {

			@Override
			public void onRefreshed(final boolean success) {
				mApp.runOnUIThread(new Runnable() {

					@Override
					public void run() {
						listener.onRefreshed(success);
					}
				});
			}
		});
	}

	@Override
	public void cancelCreateEdit() {
		nativeCancelCreateEdit();
	}

	@Override
	public void saveCreateEdit() {
		nativeSaveCreateEdit();
	}

	@Override
	public void addAttachedItem(String itemPath) {
		nativeAddAttachedItem(itemPath);
	}

	@Override
	public void showWorkflow() {
		nativeShowWorkflow();
	}

	@Override
	public void choosePriority(final IBNDataRefreshListener listener, boolean isEdit) {
		// isEdit passes through after the wrapped listener, matching the native signature order.
		// The same pattern holds for the participant, tag and executor choosers below.
		nativeChoosePriority(new IBNDataRefreshListener() {

			@Override
			public void onRefreshed(final boolean success) {
				mApp.runOnUIThread(new Runnable() {

					@Override
					public void run() {
						listener.onRefreshed(success);
					}
				});
			}
		}, isEdit);
	}

	@Override
	public void chooseParticipants(final IBNDataRefreshListener listener, boolean isEdit) {
		nativeChooseParticipants(new IBNDataRefreshListener() {

			@Override
			public void onRefreshed(final boolean success) {
				mApp.runOnUIThread(new Runnable() {

					@Override
					public void run() {
						listener.onRefreshed(success);
					}
				});
			}
		}, isEdit);
	}

	@Override
	public void chooseTags(final IBNDataRefreshListener listener, boolean isEdit) {
		nativeChooseTags(new IBNDataRefreshListener() {

			@Override
			public void onRefreshed(final boolean success) {
				mApp.runOnUIThread(new Runnable() {

					@Override
					public void run() {
						listener.onRefreshed(success);
					}
				});
			}
		}, isEdit);
	}

	@Override
	public void chooseExecutor(final IBNDataRefreshListener listener, boolean isEdit) {
		nativeChooseExecutor(new IBNDataRefreshListener() {

			@Override
			public void onRefreshed(final boolean success) {
				mApp.runOnUIThread(new Runnable() {

					@Override
					public void run() {
						listener.onRefreshed(success);
					}
				});
			}
		}, isEdit);
	}

	@Override
	public void trackEditDataChanged(final IBNDataRefreshListener listener) {
		// The wrapper is handed to native once, and native may invoke it whenever edit data
		// changes. Each invocation is re-posted onto the UI thread.
		nativeTrackEditDataChanged(new IBNDataRefreshListener() {

			@Override
			public void onRefreshed(final boolean success) {
				mApp.runOnUIThread(new Runnable() {

					@Override
					public void run() {
						listener.onRefreshed(success);
					}
				});
			}
		});
	}

	@Override
	public void gotoAssociation() {
		nativeGotoAssociation();
	}

	@Override
	public void clearData() {
		nativeClearData();
	}

	@Override
	public boolean canCreate() {
		return nativeCanCreate();
	}

	@Override
	public void uploadScreenshot(String filePath) {
		nativeUploadScreenshot(filePath);

	}

	@Override
	public void cancelCreateIssue() {
		nativeCancelCreateIssue();
	}

	@Override
	public void setDescription(String description) {
		nativeSetDescription(description);
	}

	@Override
	public int getActionsCount() {
		return nativeGetActionsCount();
	}

	@Override
	public int getActionType(int actionIndex) {
		return nativeGetActionType(actionIndex);
	}

	@Override
	public String getActionName(int actionIndex) {
		return nativeGetActionName(actionIndex);
	}

	@Override
	public void runAction(int actionIndex) {
		nativeRunAction(actionIndex);
	}

	@Override
	public void passIssue() {
		nativePassIssue();
	}

	@Override
	public void deleteIssue() {
		nativeDeleteIssue();
	}

	@Override
	public boolean isDetailDone() {
		// Returns true only when the native stage text exactly matches the localized "done"
		// resource. The check is case-sensitive and depends on the current locale's string.
		return mApp.getResource().getString(R.string.issue_stage_done).equals(nativeGetStageState());
	}

	@Override
	public long getMemberChooseHandler() {
		// Returns the raw native handle as a long. The chooser and selector handlers below do the
		// same, and none are interpreted in Java.
		return nativeGetMemberChooseHandler();
	}

	@Override
	public long getTagChooseHandler() {
		return nativeGetTagChooseHandler();
	}

	@Override
	public long getPrioritySelectHandler() {
		return nativeGetPrioritySelectHandler();
	}

	@Override
	public void setMarkup(String markup) {
		nativeSetMarkup(markup);
	}

	@Override
	public void setViewPoint(String viewPoint) {
		nativeSetViewPoint(viewPoint);
	}

	/**
	 * Returns the handle that the constructor passes to BNNativeHolder. Every other native here is
	 * an instance method.
	 */
	private static native long nativeGetComponent(Object app);

	private native String nativeGetCreatorName();

	private native String nativeGetCreatorAvatar();

	private native String nativeGetCreatedTime();

	private native String nativeGetStageState();

	private native int nativeGetStageColor();

	private native String nativeGetDescription();

	private native String nativeGetNumber();

	private native String nativeGetPriorityDescription();

	private native int nativeGetPriorityColor();

	private native boolean nativeIsPublic();

	private native String[] nativeGetAttachedItems();

	private native String nativeGetExecutor();

	private native String nativeGetExecutorAvatar();

	private native String nativeGetExpiredTime();

	private native String[] nativeGetCategories();

	private native String[] nativeGetCategoryColors();

	private native String[] nativeGetParticipantors();

	private native String nativeGetDocumentName();

	private native String nativeGetViewName();

	private native void nativeGetDetail(Object listener);

	private native void nativeShowImagePage(int imageIndex);

	private native void nativeCancelEdit();

	private native void nativeSaveEdit(Object listener);

	private native void nativeCancelCreateEdit();

	private native void nativeSaveCreateEdit();

	private native void nativeAddAttachedItem(String itemPath);

	private native void nativeShowWorkflow();

	private native void nativeChoosePriority(Object listener, boolean isEdit);

	private native void nativeChooseParticipants(Object listener, boolean isEdit);

	private native void nativeChooseTags(Object listener, boolean isEdit);

	private native void nativeChooseExecutor(Object listener, boolean isEdit);

	private native void nativeTrackEditDataChanged(Object listener);

	private native void nativeGotoAssociation();

	private native void nativeClearData();

	private native boolean nativeCanCreate();

	private native void nativeUploadScreenshot(String string);

	private native void nativeCancelCreateIssue();

	private native void nativeSetDescription(String description);

	private native int nativeGetActionsCount();

	private native int nativeGetActionType(int actionIndex);

	private native String nativeGetActionName(int actionIndex);

	private native void nativeRunAction(int actionIndex);

	private native void nativePassIssue();

	private native void nativeDeleteIssue();

	private native long nativeGetMemberChooseHandler();

	private native long nativeGetTagChooseHandler();

	private native long nativeGetPrioritySelectHandler();

	private native void nativeSetMarkup(String markup);

	private native void nativeSetViewPoint(String viewPoint);

}
