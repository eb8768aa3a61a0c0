/*
 * Callback asked to load further data, given a position.
 */
package com.brarevio.sdk.view;

public interface IBNLoadMore {
    void loadMoreData(int pos);
}
