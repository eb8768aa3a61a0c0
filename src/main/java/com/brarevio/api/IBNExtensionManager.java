package com.brarevio.api;

import com.brarevio.api.extensions.BNExtension;

/**
 * Gives the viewer UI the extension registered under a type name, or null when there is none.
 */
public interface IBNExtensionManager {
    BNExtension getExtension(String type);
}
