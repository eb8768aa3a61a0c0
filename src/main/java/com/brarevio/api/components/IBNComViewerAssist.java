/*
 * Exposes one getter that returns a document object as a string.
 */
package com.brarevio.api.components;

public interface IBNComViewerAssist {
    String getDocumentObject();
}
