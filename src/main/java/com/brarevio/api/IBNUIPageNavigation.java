/*
 * Contract for page navigation. Integer constants name the page types, and an implementation shows
 * a page for a type and module, shows a HUD message, or dismisses a page by its type.
 */
package com.brarevio.api;

public interface IBNUIPageNavigation {
    /**
     * Page type codes run from 0 to 38 with no gaps; each must stay unique because showPage and
     * dismissPage select pages by this int alone.
     */
    int LOGIN = 0;
    int PROJECT_DETAIL = 1;
    int FILE_BROWSER = 2;
    int FILE_SUBFOLDER = 3;
    int BNVIEWER = 4;
    int FILE_DETAIL = 5;
    int WAITING_BASIC = 6;
    int WAITING_DOWNLOAD = 7;
    int PROJECT_SUMMARY = 8;
    int PASSWORD_RESET = 9;
    int WEB_BROWSER = 10;
    int OUTSIDE_CHOOSER = 11;
    int PROJECT_LIST = 12;

    /**
     * The constants from here on use mixed-case names but share the same int space as those above.
     */
    int HUD = 13;
    int ImagePages = 14;
    int IssueDetail = 15;
    int PriorityList = 16;
    int MemberList = 17;
    int InspectionDetail = 18;
    int FileChooser = 19;
    int ProcessPublish = 20;
    int ProcessPass = 21;
    int ProcessReject = 22;
    int CreateFileSharing = 23;
    int ADD_SHARING_MEMBER = 24;
    int CHOOSER = 25;
    int PDF_VIEWER = 26;
    int ISSUES = 27;
    int INSPECTIONS = 28;
    int TagList = 29;
    int IssueStages = 30;
    int Modules = 31;
    int AddMembers = 32;
    int Invitation = 33;
    int InviteContacts = 34;
    int SHARES = 35;
    int FileSharingDetail = 36;
    int ReceiverSharing = 37;
    int PickOrganization = 38;

    /**
     * msgText is the text for the HUD; no page type is involved.
     */
    void showHUD(final String msgText);

    /**
     * data carries an arbitrary payload to the page; the overload below passes none.
     */
    void showPage(final int pageType, final long moduleID, final Object data);

    void showPage(final int pageType, final long moduleID);

    /**
     * Takes only the page type, so there is no moduleID to tell apart two pages of the same type.
     */
    void dismissPage(final int pageType);
}
