/*
 * Maps an extension type string to a new mock instance on every call, so two lookups of the same
 * type return separate objects with separate state.
 */
package com.brarevio.api.mock;

import com.brarevio.api.IBNExtensionManager;
import com.brarevio.api.extensions.BNExtension;

public class BNExtensionManagerMock implements IBNExtensionManager {
    @Override
    public BNExtension getExtension(String type) {
        switch (type) {
            case "brarevio_Markup":
                return new BNExtensionMarkupMock();
            case "bn_layout":
                return new BNExtensionLayoutMock();
            case "brarevio_Measure":
                return new BNExtensionMeasureMock();
            case "bn_color_mode":
                return new BNExtensionColorModeMock();
            case "brarevio_Section":
                return new BNExtensionSectionMock();
            case "brarevio_IssueList":
                return new BNExtensionIssueListMock();
        }
        // Unknown types reach null here. A null type throws NullPointerException at the string
        // switch instead.
        return null;
    }
}
