/*
 * Wraps a native document handle supplied by the caller. It reads the document's name and list of
 * versions, reports which version index is selected and selects another by index. Each call goes
 * straight to native code on the calling thread.
 */
package com.brarevio.viewer.extensions;

import com.brarevio.api.extensions.BNExtensionDocument;

public class BNExtensionDocumentImpl extends BNExtensionDocument
{
	private long mNativePtr;
	
	public BNExtensionDocumentImpl(final long nativePtr)
	{
		mNativePtr = nativePtr;
	}

	private native String nativeGetName();

	@Override
	public String getName() {
		return nativeGetName();
	}

	private native String[] nativeGetVersions();
	@Override
	public String[] getVersions() {
		return nativeGetVersions();
	}
	private native int nativeGetSelectedIndex();
	@Override
	public int getSelectedIndex() {
		return nativeGetSelectedIndex();
	}
	private native void nativeSelectVersion(int index);
	@Override
	public void selectVersion(int index) {
		nativeSelectVersion(index);
	}
}
