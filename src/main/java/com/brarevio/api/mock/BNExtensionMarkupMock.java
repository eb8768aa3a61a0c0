/*
 * Inert markup extension: undo and redo are never available, and setColor discards its value so
 * getColor stays 0. save returns null, and start, remove, showMarkups, trackUIState and
 * onTerminated have no effect.
 */
package com.brarevio.api.mock;

import android.content.Context;

import com.brarevio.api.IBNTransactionTracker;
import com.brarevio.api.extensions.BNExtensionMarkup;

public class BNExtensionMarkupMock extends BNExtensionMarkup {
    @Override
    public int getLastTool() {
        return 0;
    }

    @Override
    public void setColor(int color) {

    }

    @Override
    public int getColor() {
        return 0;
    }

    @Override
    public boolean canUndo() {
        return false;
    }

    @Override
    public boolean canRedo() {
        return false;
    }

    @Override
    public void undoMarkup() {

    }

    @Override
    public void redoMarkup() {

    }

    @Override
    public String save() {
        // Returns null instead of serialized markup, and showMarkups ignores any string it
        // receives anyway.
        return null;
    }

    @Override
    public void showMarkups(String s) {

    }

    @Override
    public void start(int i, Context context) {

    }

    @Override
    public void remove() {

    }

    @Override
    public void trackUIState(IBNTransactionTracker transactionTracker) {

    }

    @Override
    public void onTerminated() {

    }
}
