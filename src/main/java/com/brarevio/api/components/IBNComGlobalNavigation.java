/*
 * Component of type "nav" for the main tabs; ITEM_ constants 0 to 5 index the items, with
 * ITEM_UNKNOWN as -1.
 */
package com.brarevio.api.components;

public interface IBNComGlobalNavigation extends IBNComponent {
    String TYPE = "nav";

    int ITEM_PROJECTS = 0;
    int ITEM_DOCUMENT = 1;
    int ITEM_APPLICATION = 2;
    int ITEM_ORGANIZATION = 3;
    int ITEM_MY = 4;
    int ITEM_TO_PROJECTS = 5;

    int ITEM_UNKNOWN = -1;

    void onClickItem(int index);

    void onSelectItemAgain(int index);

    void activateTab(int index);

    /**
     * Returns a boolean the caller can use to tell whether the back press was handled here.
     */
    boolean onClickBack();
}
