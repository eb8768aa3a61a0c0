/*
 * Turns a numeric string ID into localized text. formatString maps the ID to a string resource
 * through a fixed switch, fetches Resources from the BNNativeApp passed to the constructor, and
 * formats the text with the supplied arguments. Unmapped IDs and a missing Resources object both
 * return an empty string instead of throwing.
 */
package com.brarevio.nativeinterface;

import android.content.res.Resources;

import com.brarevio.clouddrawing.BNNativeApp;
import com.brarevio.nativlogic.R;

public class BNStringFormatter {
    /**
     * Resources are fetched from this app on every call rather than stored here, so each call uses
     * whatever getResource returns at that moment.
     */
    private BNNativeApp mApp;

    /**
     * No null check is made here. A null app fails only later, with a NullPointerException in
     * formatString once a mapped ID is looked up.
     */
    public BNStringFormatter(BNNativeApp app) {
        mApp = app;
    }

    // Maps a native string ID to a localized resource and formats it with up to four arguments.
    public String formatString(int strID, String[] args) {
        // 0 marks "no mapping", because generated resource IDs are never 0, so it cannot clash
        // with a real string.
        int iStringResource = 0;
        // The switch has no default, so any ID without a case leaves the value at 0. The numbers
        // are the lookup key: renumbering a case changes the text that every caller using that
        // number receives.
        switch (strID) {
            // IDs 0 to 7 select general labels; for example, strID 5 yields
            // R.string.general_vault.
            case 0:
                iStringResource = R.string.general_folder_info;
                break;
            case 1:
                iStringResource = R.string.general_file_info;
                break;
            case 2:
                iStringResource = R.string.project_doing;
                break;
            case 3:
                iStringResource = R.string.project_done;
                break;
            case 4:
                iStringResource = R.string.general_files;
                break;
            case 5:
                iStringResource = R.string.general_vault;
                break;
            case 6:
                iStringResource = R.string.general_archive;
                break;
            case 7:
                iStringResource = R.string.general_issue;
                break;
            // IDs 8 to 28 are mostly error_ strings, except 27, which maps to silent_download.
            case 8:
                iStringResource = R.string.error_file_broken;
                break;
            case 9:
                iStringResource = R.string.error_account_empty;
                break;
            case 10:
                iStringResource = R.string.error_server;
                break;
            case 11:
                iStringResource = R.string.error_cannot_open;
                break;
            case 12:
                iStringResource = R.string.error_project_expired;
                break;
            case 13:
                iStringResource = R.string.error_password_empty;
                break;
            case 14:
                iStringResource = R.string.error_password_format;
                break;
            case 15:
                iStringResource = R.string.error_password_not_equal;
                break;
            case 16:
                iStringResource = R.string.error_account_format;
                break;
            case 17:
                iStringResource = R.string.error_web;
                break;
            case 18:
                iStringResource = R.string.error_password;
                break;
            case 19:
                iStringResource = R.string.error_account_unactivated;
                break;
            case 20:
                iStringResource = R.string.error_account_not_exist;
                break;
            case 21:
                iStringResource = R.string.error_account_unbinding_platform;
                break;
            case 22:
                iStringResource = R.string.error_mobile_unregistered_unbound;
                break;
            case 23:
                iStringResource = R.string.error_verification_code;
                break;
            case 24:
                iStringResource = R.string.error_verification_code_expired;
                break;
            case 25:
                iStringResource = R.string.error_verification_code_failure;
                break;
            case 26:
                iStringResource = R.string.error_old_password;
                break;
            case 27:
                iStringResource = R.string.silent_download;
                break;
            case 28:
                iStringResource = R.string.error_SMS_code_invalid;
                break;
            // IDs 29 to 31 map to the three default_ strings.
            case 29:
                iStringResource = R.string.default_address;
                break;
            case 30:
                iStringResource = R.string.default_manager;
                break;
            case 31:
                iStringResource = R.string.default_summary_info;
                break;
            // IDs 32 to 46 cover, in order: issue stages, issue fields and their defaults, a
            // phone-number message, and four priority levels.
            case 32:
                iStringResource = R.string.issue_stage_draft;
                break;
            case 33:
                iStringResource = R.string.issue_stage_new;
                break;
            case 34:
                iStringResource = R.string.issue_stage_wip;
                break;
            case 35:
                iStringResource = R.string.issue_stage_done;
                break;
            case 36:
                iStringResource = R.string.issue_executor;
                break;
            case 37:
                iStringResource = R.string.issue_expired_time;
                break;
            case 38:
                iStringResource = R.string.issue_number;
                break;
            case 39:
                iStringResource = R.string.issue_create_time;
                break;
            case 40:
                iStringResource = R.string.default_issue_executor;
                break;
            case 41:
                iStringResource = R.string.default_issue_expired_time;
                break;
            case 42:
                iStringResource = R.string.invalid_phone_number;
                break;
            case 43:
                iStringResource = R.string.priority_high;
                break;
            case 44:
                iStringResource = R.string.priority_normal;
                break;
            case 45:
                iStringResource = R.string.priority_minor;
                break;
            case 46:
                iStringResource = R.string.priority_suggestion;
                break;
            // IDs 47 to 52 map to activity_ strings.
            case 47:
                iStringResource = R.string.activity_system_add;
                break;
            case 48:
                iStringResource = R.string.activity_attachment_add;
                break;
            case 49:
                iStringResource = R.string.activity_system_update;
                break;
            case 50:
                iStringResource = R.string.activity_system_state_update;
                break;
            case 51:
                iStringResource = R.string.activity_comment_delete;
                break;
            case 52:
                iStringResource = R.string.activity_attachment_delete;
                break;
            case 53:
                iStringResource = R.string.issue_association_file;
                break;

            // 53 and 54 both map to issue_ strings.
            case 54:
                iStringResource = R.string.issue_reply_name;
                break;
            // IDs 55 to 66 map to inspection_ strings, with general_inspection at 61.
            case 55:
                iStringResource = R.string.inspection_draft;
                break;
            case 56:
                iStringResource = R.string.inspection_wip;
                break;
            case 57:
                iStringResource = R.string.inspection_done;
                break;
            case 58:
                iStringResource = R.string.inspection_number;
                break;
            case 59:
                iStringResource = R.string.inspection_create_time;
                break;
            case 60:
                iStringResource = R.string.inspection_general_review;
                break;
            case 61:
                iStringResource = R.string.general_inspection;
                break;
            case 62:
                iStringResource = R.string.inspection_version;
                break;
            case 63:
                iStringResource = R.string.inspection_issue_count;
                break;
            case 64:
                iStringResource = R.string.inspection_noinspection;
                break;
            case 65:
                iStringResource = R.string.inspection_nopass;
                break;
            case 66:
                iStringResource = R.string.inspection_pass;
                break;
            // 67 returns the same resource as case 4, so both IDs give identical text.
            case 67:
                iStringResource = R.string.general_files;
                break;
            // IDs 68 to 87 continue with process strings, mostly inspection_process_. Commit,
            // Reject and Delete sit at 82 to 84, and issue_create_time_draft at 87.
            case 68:
                iStringResource = R.string.general_process;
                break;
            case 69:
                iStringResource = R.string.inspection_process_creator;
                break;
            case 70:
                iStringResource = R.string.inspection_process_candidate;
                break;
            case 71:
                iStringResource = R.string.inspection_process_start;
                break;
            case 72:
                iStringResource = R.string.inspection_process_pass;
                break;
            case 73:
                iStringResource = R.string.inspection_process_reject;
                break;
            case 74:
                iStringResource = R.string.inspection_process_cancel;
                break;
            case 75:
                iStringResource = R.string.inspection_process_cancelstart;
                break;
            case 76:
                iStringResource = R.string.inspection_process_rejectstart;
                break;
            case 77:
                iStringResource = R.string.inspection_process_transfer;
                break;
            case 78:
                iStringResource = R.string.inspection_process_unknown;
                break;
            case 79:
                iStringResource = R.string.inspection_process_pass_prompt_fail;
                break;
            case 80:
                iStringResource = R.string.inspection_process_pass_prompt_uncheck;
                break;
            case 81:
                iStringResource = R.string.inspection_process_pass_prompt;
                break;
            case 82:
                iStringResource = R.string.Commit;
                break;
            case 83:
                iStringResource = R.string.Reject;
                break;
            case 84:
                iStringResource = R.string.Delete;
                break;
            case 85:
                iStringResource = R.string.inspection_process_endtime;
                break;
            case 86:
                iStringResource = R.string.inspection_process_duration;
                break;
            case 87:
                iStringResource = R.string.issue_create_time_draft;
                break;
            // IDs 88 to 96 map to organization_ and invite_ strings.
            case 88:
                iStringResource = R.string.organization_none;
                break;
            case 89:
                iStringResource = R.string.organization_name_count;
                break;
            case 90:
                iStringResource = R.string.invite_member;
                break;
            case 91:
                iStringResource = R.string.invite_organization;
                break;
            case 92:
                iStringResource = R.string.invite_member_title;
                break;
            case 93:
                iStringResource = R.string.invite_organization_title;
                break;
            case 94:
                iStringResource = R.string.invite_organization_QRtitle;
                break;
            case 95:
                iStringResource = R.string.invite_member_prompt;
                break;
            case 96:
                iStringResource = R.string.invite_organization_prompt;
                break;
            case 97:
                iStringResource = R.string.issue_pass;
                break;
            // From 98 on the numbering has gaps: 104, 108, 111 and 113 have no case and end in the
            // empty-string return.
            case 98:
                iStringResource = R.string.share_manager;
                break;
            case 99:
                iStringResource = R.string.fileShare_sharing;
                break;
            case 100:
                iStringResource = R.string.fileShare_cancel;
                break;
            case 101:
                iStringResource = R.string.fileShare_expired;
                break;
            case 102:
                iStringResource = R.string.sharing_private;
                break;
            case 103:
                iStringResource = R.string.sharing_public;
                break;
            // Because there is no case for 104, formatString(104, args) returns "" without
            // touching Resources.
            case 105:
                iStringResource = R.string.receiver_result;
                break;
            case 106:
                iStringResource = R.string.cancel_sharing;
                break;
            case 107:
                iStringResource = R.string.share_again;
                break;
            case 109:
                iStringResource = R.string.sharing_valid_date;
                break;
            case 110:
                iStringResource = R.string.sharing_permanent_valid;
                break;
            // 111 and 113, on either side of this case, are both unmapped.
            case 112:
                iStringResource = R.string.sharing_permission_content;
                break;
            case 114:
                iStringResource = R.string.sharing_private_visible;
                break;
            case 115:
                iStringResource = R.string.sharing_operation_success;
                break;
            case 116:
                iStringResource = R.string.sharing_copy_link_success;
                break;
            case 117:
                iStringResource = R.string.description_input;
                break;
            // 118 to 120 end the table; any ID above 120 or below 0 is unmapped.
            case 118:
                iStringResource = R.string.phone_format_error;
                break;
            case 119:
                iStringResource = R.string.phone_empty;
                break;
            case 120:
                iStringResource = R.string.file_needed;
                break;
        }
        // Returns before Resources is fetched, so an unmapped ID never calls mApp.
        if (iStringResource == 0) {
            return "";
        }

        Resources res = mApp.getResource();
        // A null Resources also yields "", so callers cannot tell this case apart from an unmapped
        // ID.
        if (res == null) {
            return "";
        }

        // The argument count picks the getString overload, and args must not be null, or
        // args.length throws a NullPointerException. Zero arguments take the default branch, and
        // so do five or more, which returns the resource text with none of the arguments
        // substituted.
        switch (args.length) {
            case 1:
                // getString with arguments formats the resource text through String.format. A text
                // such as "%1$s files" with args {"3"} would give "3 files". A placeholder without
                // a matching argument throws MissingFormatArgumentException, while extra arguments
                // are ignored.
                return res.getString(iStringResource, args[0]);
            case 2:
                return res.getString(iStringResource, args[0], args[1]);
            case 3:
                return res.getString(iStringResource, args[0], args[1], args[2]);
            case 4:
                return res.getString(iStringResource, args[0], args[1], args[2], args[3]);
            default:
                return res.getString(iStringResource);
        }

    }
}
