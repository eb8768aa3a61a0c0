/*
 * Issue-list extension whose onExecute does nothing.
 */
package com.brarevio.api.mock;

import com.brarevio.api.extensions.BNExtensionIssueList;

public class BNExtensionIssueListMock extends BNExtensionIssueList {
    @Override
    public void onExecute() {

    }
}
