/*
 * Holds typed references to the views of a chat input layout so callers can reach them without
 * repeated id lookups. The static bind method walks an already inflated root view, looks up each
 * required child id in a fixed order, and either builds an instance from the found views or throws
 * on the first id it cannot find. Every public field is final, so the set of views a binding
 * points to never changes after construction, and getRoot hands back the root the binding was
 * built on. bind only succeeds on a tree whose root is a LinearLayout and which contains every id
 * it looks up.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;

import mint.dating.R;

import ru.dalmenix.search2.utils.NestedScrollableHost;
import ru.dalmenix.search2.widgets.LoadingAniWidget;
import ru.dalmenix.search2.widgets.TaborImageView;
import ru.dalmenix.search2.widgets.TaborUserNameText;
import ru.dalmenix.search2.widgets.VoiceRecordingView;

/**
 * Implements ViewBinding so an instance can be passed wherever the androidx view binding contract
 * is expected; getRoot is the only method that contract needs here.
 */
public final class ChatInputBinding implements ViewBinding {
  /**
   * The layout root, the same object passed to bind, narrowed to LinearLayout; bind's cast throws
   * ClassCastException if the root is any other type.
   */
  public final LinearLayout root;

  /**
   * Filled from the view with id cancelReplyView; the field name and the id differ, so searching
   * for the id name will not lead to this field.
   */
  public final ImageView cancelReplyIcon;

  /**
   * Filled from id closeEditView, again under a different field name.
   */
  public final ImageView closeEditIcon;

  public final LinearLayout editLayout;

  public final ConstraintLayout messageEditLayout;

  public final EditText messageEditText;

  public final ImageButton photoButton;

  /**
   * The photoErrorCover, photoImage, photoUploading, photoUploadingCover and removeButton groups
   * are each numbered 1 to 4, and bind fills each field from the id with the same name and number;
   * there is no array or list over them, so code that works on one slot by number has to pick the
   * matching field from each group itself.
   */
  public final View photoErrorCover1;

  public final View photoErrorCover2;

  public final View photoErrorCover3;

  public final View photoErrorCover4;

  public final TaborImageView photoImage1;

  public final TaborImageView photoImage2;

  public final TaborImageView photoImage3;

  public final TaborImageView photoImage4;

  public final LoadingAniWidget photoUploading1;

  public final LoadingAniWidget photoUploading2;

  public final LoadingAniWidget photoUploading3;

  public final LoadingAniWidget photoUploading4;

  public final View photoUploadingCover1;

  public final View photoUploadingCover2;

  public final View photoUploadingCover3;

  public final View photoUploadingCover4;

  public final LinearLayout photosLayout;

  public final ImageButton removeButton1;

  public final ImageButton removeButton2;

  public final ImageButton removeButton3;

  public final ImageButton removeButton4;

  public final LinearLayout replyLayout;

  public final TaborUserNameText replyNameText;

  public final ImageButton sendButton;

  public final ImageButton smilesButton;

  public final ConstraintLayout smilesLayout;

  public final RecyclerView stickerGroupsRecyclerView;

  public final ViewPager stickersViewPager;

  public final VoiceRecordingView voiceRecordingView;

  /**
   * Stores each argument unchanged and checks none of them for null; only bind guarantees that
   * every field is non-null, so code calling this constructor directly takes on that duty. The
   * parameter order must match the argument order in bind, which passes 36 views with many of the
   * same type side by side, so swapping two of the same type would still compile and the fields
   * would point at the wrong views.
   */
  public ChatInputBinding(LinearLayout root, ImageView cancelReplyIcon, ImageView closeEditIcon,
      LinearLayout editLayout, ConstraintLayout messageEditLayout, EditText messageEditText,
      ImageButton photoButton, View photoErrorCover1, View photoErrorCover2, View photoErrorCover3,
      View photoErrorCover4, TaborImageView photoImage1, TaborImageView photoImage2,
      TaborImageView photoImage3, TaborImageView photoImage4, LoadingAniWidget photoUploading1,
      LoadingAniWidget photoUploading2, LoadingAniWidget photoUploading3,
      LoadingAniWidget photoUploading4, View photoUploadingCover1, View photoUploadingCover2,
      View photoUploadingCover3, View photoUploadingCover4, LinearLayout photosLayout,
      ImageButton removeButton1, ImageButton removeButton2, ImageButton removeButton3,
      ImageButton removeButton4, LinearLayout replyLayout, TaborUserNameText replyNameText,
      ImageButton sendButton, ImageButton smilesButton, ConstraintLayout smilesLayout,
      RecyclerView stickerGroupsRecyclerView, ViewPager stickersViewPager,
      VoiceRecordingView voiceRecordingView) {
    // Plain reference assignments: the fields point at the views in the hierarchy themselves, so
    // changes made through them act on those same views.
    this.root = root;
    this.cancelReplyIcon = cancelReplyIcon;
    this.closeEditIcon = closeEditIcon;
    this.editLayout = editLayout;
    this.messageEditLayout = messageEditLayout;
    this.messageEditText = messageEditText;
    this.photoButton = photoButton;
    this.photoErrorCover1 = photoErrorCover1;
    this.photoErrorCover2 = photoErrorCover2;
    this.photoErrorCover3 = photoErrorCover3;
    this.photoErrorCover4 = photoErrorCover4;
    this.photoImage1 = photoImage1;
    this.photoImage2 = photoImage2;
    this.photoImage3 = photoImage3;
    this.photoImage4 = photoImage4;
    this.photoUploading1 = photoUploading1;
    this.photoUploading2 = photoUploading2;
    this.photoUploading3 = photoUploading3;
    this.photoUploading4 = photoUploading4;
    this.photoUploadingCover1 = photoUploadingCover1;
    this.photoUploadingCover2 = photoUploadingCover2;
    this.photoUploadingCover3 = photoUploadingCover3;
    this.photoUploadingCover4 = photoUploadingCover4;
    this.photosLayout = photosLayout;
    this.removeButton1 = removeButton1;
    this.removeButton2 = removeButton2;
    this.removeButton3 = removeButton3;
    this.removeButton4 = removeButton4;
    this.replyLayout = replyLayout;
    this.replyNameText = replyNameText;
    this.sendButton = sendButton;
    this.smilesButton = smilesButton;
    this.smilesLayout = smilesLayout;
    this.stickerGroupsRecyclerView = stickerGroupsRecyclerView;
    this.stickersViewPager = stickersViewPager;
    this.voiceRecordingView = voiceRecordingView;
  }

  /**
   * Returns the root stored at construction, typed as View as the interface requires; callers
   * needing LinearLayout methods can read the root field instead.
   */
  @Override
  public final View getRoot() {
    return root;
  }

  /**
   * Turns an already inflated view tree into a binding. Each required id is looked up under
   * rootView in a fixed order; the first null result jumps out of the labeled block and the method
   * throws, so a half-filled binding is never returned. Casting a found view to its declared type
   * throws ClassCastException if the layout puts a view of another class under that id, and that
   * case is not reported as a missing id.
   */
  public static ChatInputBinding bind(View rootView) {
    // Set just before each lookup, so after a break it still holds the id that failed and the
    // error message can name it.
    int id;
    // A labeled block used as a forward jump: break missingId skips the remaining lookups and the
    // return, landing on the error lines after the block. The return inside the block is the only
    // way out of this method that does not throw.
    missingId: {
      // Lookups run in this order, so if several ids are missing only the first one in this order
      // appears in the exception; once it is added to the layout, the next bind call may report
      // another.
      id = R.id.cancelReplyView;
      ImageView cancelReplyView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cancelReplyView == null) {
        break missingId;
      }

      id = R.id.closeEditView;
      ImageView closeEditView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeEditView == null) {
        break missingId;
      }

      id = R.id.contentView;
      FrameLayout contentView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.disabledTextView;
      TextView disabledTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (disabledTextView == null) {
        break missingId;
      }

      id = R.id.editLayout;
      LinearLayout editLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.messageEditLayout;
      ConstraintLayout messageEditLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (messageEditLayout == null) {
        break missingId;
      }

      id = R.id.messageEditText;
      EditText messageEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (messageEditText == null) {
        break missingId;
      }

      id = R.id.photoButton;
      ImageButton photoButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }

      id = R.id.photoErrorCover1;
      // Looked up without a cast because the field type is plain View, so any view class is
      // accepted under this id; the same holds for the other photoErrorCover and
      // photoUploadingCover lookups.
      View photoErrorCover1 = ViewBindings.findChildViewById(rootView, id);
      if (photoErrorCover1 == null) {
        break missingId;
      }

      id = R.id.photoErrorCover2;
      View photoErrorCover2 = ViewBindings.findChildViewById(rootView, id);
      if (photoErrorCover2 == null) {
        break missingId;
      }

      id = R.id.photoErrorCover3;
      View photoErrorCover3 = ViewBindings.findChildViewById(rootView, id);
      if (photoErrorCover3 == null) {
        break missingId;
      }

      id = R.id.photoErrorCover4;
      View photoErrorCover4 = ViewBindings.findChildViewById(rootView, id);
      if (photoErrorCover4 == null) {
        break missingId;
      }

      id = R.id.photoErrorDescription1;
      TextView photoErrorDescription1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoErrorDescription1 == null) {
        break missingId;
      }

      id = R.id.photoErrorDescription2;
      TextView photoErrorDescription2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoErrorDescription2 == null) {
        break missingId;
      }

      id = R.id.photoErrorDescription3;
      TextView photoErrorDescription3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoErrorDescription3 == null) {
        break missingId;
      }

      id = R.id.photoErrorDescription4;
      TextView photoErrorDescription4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoErrorDescription4 == null) {
        break missingId;
      }

      id = R.id.photoErrorText1;
      TextView photoErrorText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoErrorText1 == null) {
        break missingId;
      }

      id = R.id.photoErrorText2;
      TextView photoErrorText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoErrorText2 == null) {
        break missingId;
      }

      id = R.id.photoErrorText3;
      TextView photoErrorText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoErrorText3 == null) {
        break missingId;
      }

      id = R.id.photoErrorText4;
      TextView photoErrorText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (photoErrorText4 == null) {
        break missingId;
      }

      id = R.id.photoImage1;
      TaborImageView photoImage1 = (TaborImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoImage1 == null) {
        break missingId;
      }

      id = R.id.photoImage2;
      TaborImageView photoImage2 = (TaborImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoImage2 == null) {
        break missingId;
      }

      id = R.id.photoImage3;
      TaborImageView photoImage3 = (TaborImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoImage3 == null) {
        break missingId;
      }

      id = R.id.photoImage4;
      TaborImageView photoImage4 = (TaborImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoImage4 == null) {
        break missingId;
      }

      id = R.id.photoUploading1;
      LoadingAniWidget photoUploading1 = (LoadingAniWidget) ViewBindings.findChildViewById(rootView, id);
      if (photoUploading1 == null) {
        break missingId;
      }

      id = R.id.photoUploading2;
      LoadingAniWidget photoUploading2 = (LoadingAniWidget) ViewBindings.findChildViewById(rootView, id);
      if (photoUploading2 == null) {
        break missingId;
      }

      // For example, if the layout lacks only photoUploading3, the lookups for photoUploading1 and
      // photoUploading2 succeed, this lookup returns null while id already holds
      // R.id.photoUploading3, and the message names that resource; photoUploading4 and every later
      // id are never checked.
      id = R.id.photoUploading3;
      LoadingAniWidget photoUploading3 = (LoadingAniWidget) ViewBindings.findChildViewById(rootView, id);
      if (photoUploading3 == null) {
        break missingId;
      }

      id = R.id.photoUploading4;
      LoadingAniWidget photoUploading4 = (LoadingAniWidget) ViewBindings.findChildViewById(rootView, id);
      if (photoUploading4 == null) {
        break missingId;
      }

      id = R.id.photoUploadingCover1;
      View photoUploadingCover1 = ViewBindings.findChildViewById(rootView, id);
      if (photoUploadingCover1 == null) {
        break missingId;
      }

      id = R.id.photoUploadingCover2;
      View photoUploadingCover2 = ViewBindings.findChildViewById(rootView, id);
      if (photoUploadingCover2 == null) {
        break missingId;
      }

      id = R.id.photoUploadingCover3;
      View photoUploadingCover3 = ViewBindings.findChildViewById(rootView, id);
      if (photoUploadingCover3 == null) {
        break missingId;
      }

      id = R.id.photoUploadingCover4;
      View photoUploadingCover4 = ViewBindings.findChildViewById(rootView, id);
      if (photoUploadingCover4 == null) {
        break missingId;
      }

      id = R.id.photosLayout;
      LinearLayout photosLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (photosLayout == null) {
        break missingId;
      }

      id = R.id.removeButton1;
      ImageButton removeButton1 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (removeButton1 == null) {
        break missingId;
      }

      id = R.id.removeButton2;
      ImageButton removeButton2 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (removeButton2 == null) {
        break missingId;
      }

      id = R.id.removeButton3;
      ImageButton removeButton3 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (removeButton3 == null) {
        break missingId;
      }

      id = R.id.removeButton4;
      ImageButton removeButton4 = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (removeButton4 == null) {
        break missingId;
      }

      id = R.id.replyLayout;
      LinearLayout replyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (replyLayout == null) {
        break missingId;
      }

      id = R.id.replyNameText;
      // The cast to TaborUserNameText means the layout must declare that class or a subclass of it
      // under this id.
      TaborUserNameText replyNameText = (TaborUserNameText) ViewBindings.findChildViewById(rootView, id);
      if (replyNameText == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ImageButton sendButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.smilesButton;
      ImageButton smilesButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (smilesButton == null) {
        break missingId;
      }

      id = R.id.smilesLayout;
      ConstraintLayout smilesLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (smilesLayout == null) {
        break missingId;
      }

      id = R.id.space1;
      Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = R.id.space2;
      Space space2 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = R.id.space3;
      Space space3 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = R.id.space4;
      Space space4 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = R.id.stickerGroupsRecyclerView;
      RecyclerView stickerGroupsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (stickerGroupsRecyclerView == null) {
        break missingId;
      }

      id = R.id.stickerGroupsScrollableHost;
      NestedScrollableHost stickerGroupsScrollableHost = (NestedScrollableHost) ViewBindings.findChildViewById(rootView, id);
      if (stickerGroupsScrollableHost == null) {
        break missingId;
      }

      id = R.id.stickersViewPager;
      ViewPager stickersViewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (stickersViewPager == null) {
        break missingId;
      }

      id = R.id.voiceRecordingView;
      VoiceRecordingView voiceRecordingView = (VoiceRecordingView) ViewBindings.findChildViewById(rootView, id);
      if (voiceRecordingView == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. rootView is cast to LinearLayout here, after
      // the lookups, so a root of the wrong type passes every lookup and then fails with
      // ClassCastException instead of the missing-id error. Arguments map to constructor
      // parameters by position: cancelReplyView becomes cancelReplyIcon and closeEditView becomes
      // closeEditIcon.
      return new ChatInputBinding((LinearLayout) rootView, cancelReplyView, closeEditView,
          editLayout, messageEditLayout, messageEditText, photoButton, photoErrorCover1,
          photoErrorCover2, photoErrorCover3, photoErrorCover4, photoImage1, photoImage2,
          photoImage3, photoImage4, photoUploading1, photoUploading2, photoUploading3,
          photoUploading4, photoUploadingCover1, photoUploadingCover2, photoUploadingCover3,
          photoUploadingCover4, photosLayout, removeButton1, removeButton2, removeButton3,
          removeButton4, replyLayout, replyNameText, sendButton, smilesButton, smilesLayout,
          stickerGroupsRecyclerView, stickersViewPager, voiceRecordingView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, so the message names the missing view rather than showing a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind are not forced to catch it; a layout
    // lacking a required id fails at the first bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
