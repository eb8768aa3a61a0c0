/*
 * Completion callback taken by many component methods; it reports only whether the request
 * succeeded.
 */
package com.brarevio.api;

public interface IBNDataRefreshListener {
    void onRefreshed(boolean isSuccess);
}
