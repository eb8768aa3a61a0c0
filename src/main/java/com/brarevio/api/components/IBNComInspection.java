/*
 * Component of type "inspection" giving a list of inspections by index, with status and number as
 * styled text, type, creator and time. The list can be refreshed, extended with loadMore, and its
 * entries opened.
 */
package com.brarevio.api.components;

import android.text.SpannableString;

import com.brarevio.api.IBNDataRefreshListener;

public interface IBNComInspection extends IBNComponent {

    String TYPE = "inspection";

    int getCount();

    String getModuleName();

    SpannableString getStatus(int index);

    SpannableString getNumber(int index);

    String getType(int index);

    String getCreatorAvatar(int index);

    String getCreatorName(int index);

    String getCreatedTime(int index);

    /**
     * Both loadMore and refresh report completion through the listener.
     */
    void loadMore(IBNDataRefreshListener refreshListener);

    void refresh(IBNDataRefreshListener refreshListener);

    void open(int index);
}
