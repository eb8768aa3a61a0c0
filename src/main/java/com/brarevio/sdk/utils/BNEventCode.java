/*
 * Integer action codes named for issue, viewer, markup, file-selection and file-sharing actions.
 * Each value is distinct, running from 1 to 41 with 11 to 15 and 26 to 31 unused, and none equals
 * -1, the code BNEventBusUtils.post(Object) assigns, so events can be told apart by number alone.
 */
package com.brarevio.sdk.utils;

public class BNEventCode {
    /**
     * Declaration order does not follow value order; check the whole list before picking a value
     * for a new action.
     */
    public static final int ACTION_CHANGE_FILE_LIST = 33;
    public static final int ACTION_CREATE_FILE_SHARING = 34;
    public static final int ACTION_CREATE_FILE_SHARING_DONE = 35;
    public static final int ACTION_DOCUMENT_EDIT_TITLE = 22;
    public static final int ACTION_EDIT_FILE_SHARING_DONE = 37;
    public static final int ACTION_FILE_BROWSER_FILE_MULTIPLE_SELECTION = 40;
    public static final int ACTION_FILE_CANCEL_SELECTION = 24;
    public static final int ACTION_FILE_MULTIPLE_SELECTION = 23;
    public static final int ACTION_PROJECT_DETAIL_FILE_MULTIPLE_SELECTION = 39;

    /**
     * Select-all and select-none use 38 and 41, apart from the other selection codes 23, 24, 39
     * and 40.
     */
    public static final int ACTION_SELECT_ALL_FILES = 38;
    public static final int ACTION_SELECT_NONE_FILES = 41;
    public static final int ACTION_SHARE_MANAGER_CANCEL_EDIT = 32;

    public static final int ACTION_SHARE_MANAGER_DONE_EDIT = 36;
    public static final int ACTION_SHARE_MANAGER_EDIT = 25;
    public static final int ACTION_VIEWER_BACK_ISSUE = 8;
    public static final int ACTION_VIEWER_CANCEL_CREATE_ISSUE = 18;
    public static final int ACTION_VIEWER_CANCEL_EDIT_ISSUE = 7;
    public static final int ACTION_VIEWER_CLOSE_DIALOG = 10;
    public static final int ACTION_VIEWER_CREATE_DONE_ISSUE = 4;
    public static final int ACTION_VIEWER_CREATE_ISSUE = 16;
    public static final int ACTION_VIEWER_DEAL_ISSUE = 19;
    public static final int ACTION_VIEWER_EDIT_DONE_ISSUE = 5;
    public static final int ACTION_VIEWER_EDIT_ISSUE = 6;
    public static final int ACTION_VIEWER_ISSUE_DETAIL = 9;
    public static final int ACTION_VIEWER_MARKUP_CREATE = 21;
    public static final int ACTION_VIEWER_OPEN_DIALOG = 17;
    public static final int ACTION_VIEWER_SHOW_MARKUP = 20;
    public static final int ACTION_ISSUE_VIEWER = 3;
    public static final int ACTION_ISSUE_DETAIL_FRAGMENT = 2;
    public static final int ACTION_ISSUE_FRAGMENT = 1;

}
