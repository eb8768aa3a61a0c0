/*
 * Exposes an inspection workflow component that lives in native code to Java callers through
 * IBNComInspectionProcess. The constructor gets a native component handle from the app and hands
 * it to BNNativeHolder. After that, each call goes to a private native method, and most results
 * pass through unchanged. Three asynchronous calls (refresh, chooseTargetFolder and chooseMembers)
 * wrap the caller's listener so that its result is re-posted through the app's runOnUIThread. The
 * only Java-side logic maps a process status to a drawable id and formats epoch-millisecond times
 * as strings.
 */
package com.brarevio.clouddrawing.components;

import com.brarevio.api.IBNDataRefreshListener;
import com.brarevio.api.components.IBNComInspectionProcess;
import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.nativeinterface.BNNativeHolder;
import com.brarevio.nativlogic.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BNComInspectionProcessImpl extends BNNativeHolder implements
		IBNComInspectionProcess {
	/**
	 * Used in this class only to post listener callbacks onto the UI thread.
	 */
	private BNNativeApp mApp;
	public BNComInspectionProcessImpl(BNNativeApp app) {
		// nativeGetComponent is static, so it can run inside the super call before mApp is
		// assigned.
		super(nativeGetComponent(app));
		mApp = app;
	}

	@Override
	public String getModuleName() {
		return nativeGetModuleName();
	}

	@Override
	public String getTemplateName() {
		return nativeGetTemplateName();
	}

	@Override
	public void refresh(final IBNDataRefreshListener listener) {
		// The wrapper is what native code calls back, on whatever thread it uses; success is
		// captured as final so the Runnable can hand it to the caller's listener.
		nativeRefresh(new IBNDataRefreshListener() {

			@Override
			public void onRefreshed(final boolean success) {
				// Deliver the result on the UI thread.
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
	public int getProcessCount() {
		return nativeGetProcessCount();
	}

	@Override
	public String getProcessName(int index) {
		return nativeGetProcessName(index);
	}

	@Override
	public String getProcessStatus(int index) {
		return nativeGetProcessStatus(index);
	}

	@Override
	public int getStatusIcon(int index) {
		// The status is read again from native rather than through getProcessStatus, and the
		// result is the same.
		String statusName = nativeGetProcessStatus(index);
		// The match against "COMPLETE" is exact and case-sensitive. "COMPLETE".equals also
		// tolerates a null status, which falls through to the generic icon.
		if("COMPLETE".equals(statusName)){
			return R.drawable.ic_process_complete;
		}else{
			return R.drawable.ic_process_status;
		}
	}

	@Override
	public String getProcessEndTime(int index) {
		long timestamp = nativeGetProcessEndTime(index);
		// Zero or negative timestamps mean no end time, and the method returns null. For example,
		// 0 gives null, while 1500 is formatted as 1.5 seconds after the epoch in the device's
		// zone.
		if (timestamp > 0) {
			// A new formatter is built on each call, using the default locale and time zone, so
			// the same timestamp can print differently on other devices.
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			return sdf.format(new Date(timestamp));
		}
		return null;
	}

	@Override
	public String getProcessDuration(int index) {
		return nativeGetProcessDuration(index);
	}
	
	@Override
	public int getInfoCount(int index) {
		return nativeGetInfoCount(index);
	}

	@Override
	public String getOperationUserName(int index, int subIndex) {
		return nativeGetOperationUserName(index, subIndex);
	}

	@Override
	public String getOperationType(int index, int subIndex) {
		return nativeGetOperationType(index, subIndex);
	}

	@Override
	public String getOpinion(int index, int subIndex) {
		return nativeGetOpinion(index, subIndex);
	}

	@Override
	public String getOperationTime(int index, int subIndex) {
		// Same rule as getProcessEndTime, applied to one operation entry chosen by process index
		// and subIndex: non-positive values give null.
		long timestamp = nativeGetOperationTime(index, subIndex);
		if (timestamp > 0) {
			SimpleDateFormat sdf = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			return sdf.format(new Date(timestamp));
		}
		return null;
	}

	@Override
	public String[] getProcessCandidateAvatars(int index) {
		return nativeGetProcessCandidateAvatars(index);
	}

	@Override
	public int getActionCount() {
		return nativeGetActionsCount();
	}

	@Override
	public int getActionIcon(int index) {
		// Returns the raw native action type int unchanged. It is not mapped to a drawable
		// resource here, unlike getStatusIcon.
		return nativeGetActionType(index);
	}

	@Override
	public String getActionName(int index) {
		return nativeGetActionName(index);
	}

	@Override
	public void runAction(int index) {
		nativeRunAction(index);
	}

	/**
	 * The reject setters and doneReject/cancelReject each forward straight to native. The Java
	 * side enforces no order between them.
	 */
	@Override
	public void setRejectProcessName(String name) {
		nativeSetRejectProcessName(name);
	}

	@Override
	public void setReject() {
		nativeSetReject();
	}

	@Override
	public void setRejectOpinion(String opinion) {
		nativeSetRejectOpinion(opinion);
	}

	@Override
	public void doneReject() {
		nativeDoneReject();
	}

	@Override
	public void chooseTargetFolder(boolean saveMode,
			final IBNDataRefreshListener listener) {
		// saveMode passes through unchanged alongside the UI-thread wrapper around the caller's
		// listener.
		nativeChooseTargetFolder(saveMode, new IBNDataRefreshListener() {
			
			@Override
			public void onRefreshed(final boolean success) {
				// Deliver the result on the UI thread.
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
	public void chooseMembers(final IBNDataRefreshListener listener) {
		// Same wrapping as refresh: native reports success, and the caller hears it on the UI
		// thread.
		nativeChooseMembers(new IBNDataRefreshListener() {
			
			@Override
			public void onRefreshed(final boolean success) {
				// Deliver the result on the UI thread.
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
	public void setOpinion(String opinion) {
		nativeSetOpinion(opinion);
	}

	@Override
	public void setDescription(String description) {
		nativeSetDescription(description);
	}

	@Override
	public void donePublish() {
		nativeDonePublish();
	}
	
	@Override
	public void openPass() {
		nativeOpenPass();
	}

	@Override
	public void cancelPublish() {
		nativeCancelPublish();
	}

	@Override
	public void cancelPass() {
		nativeCancelPass();
	}

	@Override
	public void donePass() {
		nativeDonePass();
	}

	@Override
	public void cancelReject() {
		nativeCancelReject();
	}

	@Override
	public String[] getRemarkMemberAvatars() {
		return nativeGetRemarkMemberAvatars();
	}

	@Override
	public String getProcessVaultDir() {
		return nativeGetProcessVaultDir();
	}

	@Override
	public String getProcessArchiveDir() {
		return nativeGetProcessArchiveDir();
	}

	@Override
	public String[] getCompletedProcessNames() {
		return nativeGetCompletedProcessNames();
	}

	@Override
	public boolean getSwipeActions() {
		return nativeGetSwipeActions();
	}

	@Override
	public String getPassPrompt() {
		return nativeGetPassPrompt();
	}

	/**
	 * Returns the handle that the constructor passes to BNNativeHolder. Every other native here is
	 * an instance method and runs against that holder.
	 */
	private static native long nativeGetComponent(Object nativeApp);
	
	private native String nativeGetModuleName();
	private native String nativeGetTemplateName();
	private native void nativeRefresh(Object listener);
	private native int nativeGetProcessCount();
	private native String nativeGetProcessName(int index);
	private native String nativeGetProcessStatus(int index);
	private native long nativeGetProcessEndTime(int index);
	private native String nativeGetProcessDuration(int index);
	
	private native int nativeGetInfoCount(int index);	
	
	private native String nativeGetOperationUserName(int index, int subIndex);
	private native String nativeGetOperationType(int index, int subIndex);
	private native String nativeGetOpinion(int index, int subIndex);
	private native long nativeGetOperationTime(int index, int subIndex);
	private native String[] nativeGetProcessCandidateAvatars(int index);
	private native int nativeGetActionsCount();
	private native int nativeGetActionType(int index);
	private native String nativeGetActionName(int index);
	private native void nativeRunAction(int index);
	private native void nativeSetRejectProcessName(String name);
	private native void nativeSetReject();
	private native void nativeSetRejectOpinion(String opinion);
	private native void nativeDoneReject();
	private native void nativeChooseTargetFolder(boolean saveMode, Object listener);
	private native void nativeChooseMembers(Object listener);
	private native void nativeSetOpinion(String opinion);
	private native void nativeSetDescription(String description);
	private native void nativeDonePublish();
	
	private native void nativeOpenPass();
	private native void nativeCancelPublish();
	private native void nativeCancelPass();
	private native void nativeDonePass();
	private native void nativeCancelReject();
	private native String[] nativeGetRemarkMemberAvatars();
	
	private native String nativeGetProcessVaultDir();
	private native String nativeGetProcessArchiveDir();
	private native String[] nativeGetCompletedProcessNames();
	private native boolean nativeGetSwipeActions();
	private native String nativeGetPassPrompt();
}
