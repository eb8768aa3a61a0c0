/*
 * A stub issue-list extension that reports itself supported and does nothing when executed.
 */
package com.brarevio.viewer.extensions;

import com.brarevio.api.extensions.BNExtensionIssueList;

public class BNExtensionIssueListImpl extends BNExtensionIssueList
{
	@Override
	public boolean isSupport() {
		return true;
	}

	@Override
	public void onExecute() {
	}
}
