package resources;

import mint.dating.R;

/**
 * Layout ids of the view bindings and widgets, by the names their code uses.
 */
public final class LayoutResources {
    public static final int dialog_content_call_permission_create = R.layout.dialog_content_call_permission_create;
    public static final int dialog_content_call_permission_state_forbid = R.layout.dialog_content_call_permission_state_forbid;
    public static final int dialog_content_not_friend = R.layout.dialog_content_not_friend;
    public static final int dialog_content_text_ok_cancel = R.layout.dialog_content_text_ok_cancel;
    public static final int dialog_delete_profile_rate_app = R.layout.dialog_delete_profile_rate_app;
    public static final int dialog_ignore_complaint_user = R.layout.dialog_ignore_complaint_user;
    public static final int dialog_tabor_solid_header_alert = R.layout.dialog_tabor_solid_header_alert;
    public static final int dialog_tabor_transparent_header_alert = R.layout.dialog_tabor_transparent_header_alert;
    public static final int dialogs_confirm_deletion_dialog = R.layout.dialogs_confirm_deletion_dialog;
    public static final int fragment_fenbefen_search_options_dialog = R.layout.fragment_fenbefen_search_options_dialog;
    public static final int fragment_heart_error_dialog = R.layout.fragment_heart_error_dialog;
    public static final int fragment_rate_app_comment = R.layout.fragment_rate_app_comment;
    public static final int fragment_rate_app_stars = R.layout.fragment_rate_app_stars;
    public static final int fragment_rate_app_suggest = R.layout.fragment_rate_app_suggest;
    public static final int fragment_repeat_test_question_dialog = R.layout.fragment_repeat_test_question_dialog;
    public static final int input_dialog_layout = R.layout.input_dialog_layout;
    public static final int profile_day_view = R.layout.profile_day_view;
    public static final int select_question_dialog = R.layout.select_question_dialog;
    public static final int tabor_dialog = R.layout.tabor_dialog;
    public static final int tabor_dialog_title_tabor = R.layout.tabor_dialog_title_tabor;
    public static final int tabor_dialog_title_transparent = R.layout.tabor_dialog_title_transparent;
    public static final int velsaVikDummyWidgetLayout = R.layout.widget_profile_day_dummy;
    public static final int widget_profile_day = R.layout.widget_profile_day;
    public static final int widget_profile_day_dummy = R.layout.widget_profile_day_dummy;

    private LayoutResources() {
    }
}
