package resources;

import mint.dating.R;

/**
 * View ids that the bindings and widgets look up, by the names their code uses.
 */
public final class IdResources {
    public static final int acceptView = R.id.acceptView;
    public static final int action_button = R.id.action_button;
    public static final int addToFriendButton = R.id.addToFriendButton;
    public static final int ageSeekBar = R.id.ageSeekBar;
    public static final int age_view = R.id.age_view;
    public static final int avatarImage = R.id.avatarImage;
    public static final int avatar_image_view = R.id.avatar_image_view;
    public static final int avatar_view = R.id.avatar_view;
    public static final int bodyTextView = R.id.bodyTextView;
    public static final int bwContinue = R.id.bwContinue;
    public static final int bwSave = R.id.bwSave;
    public static final int cancelButton = R.id.cancelButton;
    public static final int cancelView = R.id.cancelView;
    public static final int cityNameText = R.id.cityNameText;
    public static final int closeButton = R.id.closeButton;
    public static final int closeIcon = R.id.closeIcon;
    public static final int close_view = R.id.close_view;
    public static final int commentText = R.id.commentText;
    public static final int complaintFlagCheckBox = R.id.complaintFlagCheckBox;
    public static final int content_dialog_view = R.id.content_dialog_view;
    public static final int country_view = R.id.country_view;
    public static final int createPermissionButton = R.id.createPermissionButton;
    public static final int description_2_text_view = R.id.description_2_text_view;
    public static final int description_text_view = R.id.description_text_view;
    public static final int details1TextView = R.id.details1TextView;
    public static final int detailsTextView = R.id.detailsTextView;
    public static final int dialog_title = R.id.dialog_title;
    public static final int flagView = R.id.flagView;
    public static final int flag_view = R.id.flag_view;
    public static final int greetingText = R.id.greetingText;
    public static final int groupVoteRate = R.id.groupVoteRate;
    public static final int headerIcon = R.id.headerIcon;
    public static final int headerText = R.id.headerText;
    public static final int ignoreFlagCheckBox = R.id.ignoreFlagCheckBox;
    public static final int ignoreTextView = R.id.ignoreTextView;
    public static final int inputDialogCancelButton = R.id.inputDialogCancelButton;
    public static final int inputDialogSaveButton = R.id.inputDialogSaveButton;
    public static final int inputDialogText = R.id.inputDialogText;
    public static final int message_view = R.id.message_view;
    public static final int no_button = R.id.no_button;
    public static final int okButton = R.id.okButton;
    public static final int placeholder_view = R.id.placeholder_view;
    public static final int profile_day_button = R.id.profile_day_button;
    public static final int profile_day_image_view = R.id.profile_day_image_view;
    public static final int progressOverlayAni = R.id.progressOverlayAni;
    public static final int rateButton = R.id.rateButton;
    public static final int rateThisAppDescription = R.id.rateThisAppDescription;
    public static final int rateThisAppText = R.id.rateThisAppText;
    public static final int sendButton = R.id.sendButton;
    public static final int text = R.id.text;
    public static final int textView = R.id.textView;
    public static final int text_1_view = R.id.text_1_view;
    public static final int text_2_view = R.id.text_2_view;
    public static final int titleTextView = R.id.titleTextView;
    public static final int title_view = R.id.title_view;
    public static final int tvCancel = R.id.tvCancel;
    public static final int tvSubTitle = R.id.tvSubTitle;
    public static final int tvSubtitle = R.id.tvSubtitle;
    public static final int userAgeText = R.id.userAgeText;
    public static final int userInfoLayout = R.id.userInfoLayout;
    public static final int userNameText = R.id.userNameText;
    public static final int user_name_view = R.id.user_name_view;
    public static final int vSubtitleBottomSpace = R.id.vSubtitleBottomSpace;
    public static final int velsaVikButton = R.id.velsaVikButton;
    public static final int vgButtons = R.id.vgButtons;
    public static final int vgCloseIcon = R.id.vgCloseIcon;
    public static final int voteRate1Image = R.id.voteRate1Image;
    public static final int voteRate2Image = R.id.voteRate2Image;
    public static final int voteRate3Image = R.id.voteRate3Image;
    public static final int voteRate4Image = R.id.voteRate4Image;
    public static final int voteRate5Image = R.id.voteRate5Image;
    public static final int yes_button = R.id.yes_button;

    private IdResources() {
    }
}
