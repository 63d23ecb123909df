/*
 * Shows one comment row in one of two modes: showAvatar shows a sticker image with its own date
 * view and hides the text block, while showDateLine shows the text block and hides the sticker
 * views. bindProfile fills in the author's name, age, city and avatar gender. The setAvatar
 * methods replace the avatar image, and the reply methods show, tint and wire the reply button.
 * Every method works through a view binding over the layout that init inflates, so the layout is
 * always in place before a method runs.
 */
package app.listeners2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.links.setOnlineStatus
import mint.dating.R
import org.joda.time.DateTime
import ru.dalmenix.search.databinding.WidgetCommentBinding
import ru.dalmenix.search2.data.enums.Country
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.structures.enums.OnlineStatus

class CommentWidget(context: Context) : FrameLayout(context) {

   /**
    * Binds to the first child, which exists only once init has inflated widget_comment into this
    * frame; lazy delays the lookup until the first method call.
    */
   private val binding by lazy { WidgetCommentBinding.bind(getChildAt(0)) }

   init {
      LayoutInflater.from(context).inflate(R.layout.widget_comment, this)
   }

   fun showAvatar(bitmap: Bitmap?, dateTime: DateTime, sticker: String?) {
      binding.textLayout.visibility = View.GONE
      binding.stickerImage.visibility = View.VISIBLE
      binding.stickerDateTimeView.visibility = View.VISIBLE
      binding.stickerImage.setImageBitmap(bitmap)
      binding.stickerDateTimeView.setDateTime(dateTime)
      binding.stickerAnswerText.visibility = if (sticker != null) View.VISIBLE else View.GONE
      // When sticker is null the hidden text becomes a lone comma; otherwise a sticker "Hi" shows
      // as "Hi,".
      binding.stickerAnswerText.text = "${sticker ?: ""},"
   }

   fun showDateLine(dateTime: DateTime, commentText: String, sticker: String?) {
      binding.textLayout.visibility = View.VISIBLE
      binding.stickerImage.visibility = View.GONE
      binding.stickerDateTimeView.visibility = View.GONE
      binding.stickerAnswerText.visibility = View.GONE

      // The date is set first because the text below reads dateTimeView.text back, so the appended
      // text holds the new date.
      binding.dateTimeView.setDateTime(dateTime)
      if (sticker != null) {
         val prefix = "$sticker, $commentText"
         // The date follows three spaces and is then made transparent and 75% size, so it takes up
         // room at the end of the text without being seen while dateTimeView shows it.
         val text = "$prefix   ${binding.dateTimeView.text}"
         val spannable = SpannableString(text)
         val boldFontSpan = StyleSpan(Typeface.BOLD)
         val transparentSpan = ForegroundColorSpan(context.getColor(android.R.color.transparent))
         val smallerSpan = RelativeSizeSpan(0.75f)
         spannable.setSpan(
            transparentSpan,
            prefix.length,
            text.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
         )
         spannable.setSpan(
            smallerSpan,
            prefix.length,
            text.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
         )
         // The bold span covers the sticker plus its ", ": for sticker "Hi" and comment "ok" the
         // prefix is "Hi, ok" and indices 0 to 4 become bold.
         spannable.setSpan(boldFontSpan, 0, sticker.length + 2, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
         binding.commentText.text = spannable
      } else {
         val text = "$commentText   ${binding.dateTimeView.text}"
         val spannable = SpannableString(text)
         val transparentSpan = ForegroundColorSpan(context.getColor(android.R.color.transparent))
         val smallerSpan = RelativeSizeSpan(0.75f)
         spannable.setSpan(transparentSpan, commentText.length, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
         spannable.setSpan(smallerSpan, commentText.length, text.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
         binding.commentText.text = spannable
      }
   }

   fun bindProfile(name: String, gender: Gender, age: Int, country: Country, city: String) {
      binding.commentName.setUserName(name, null)
      // Age follows the name with a leading comma, so 25 becomes ", 25".
      binding.commentAge.text = ", $age"
      binding.commentCity.text = city
      binding.commentAvatar.gender = gender
      binding.commentExtraView.visibility = View.GONE
      setBackgroundColor(context.getColor(R.color.tabor_item_list_background))
   }

   fun setAvatarBitmap(bitmap: Bitmap) {
      binding.commentAvatar.setImageBitmap(bitmap)
   }


   fun setAvatarDrawable(drawable: Drawable) {
      binding.commentAvatar.setImageDrawable(drawable)
   }


   fun setOnReplyClickListener(listener: View.OnClickListener) {
      binding.replyImage.setOnClickListener(listener)
   }

   fun setOnlineStatus(status: OnlineStatus?) {
      // A null status is drawn as offline.
      binding.widgetCommentOnlineStatusImage.setOnlineStatus(status ?: OnlineStatus.Offline)
   }

   fun setReplyEnabled(enabled: Boolean) {
      // The group holds the reply button and its word.
      (binding.replyImage.parent as View).visibility = if (enabled) View.VISIBLE else View.GONE
   }

   fun setReplyState(sent: Boolean) {
      // A sent reply clears the tint so the orange icon keeps its own colour; an unsent one tints
      // the grey icon with the list tint colour.
      if (sent) binding.replyImage.imageTintList = null else binding.replyImage.imageTintList =
         ContextCompat.getColorStateList(
            context,
            R.color.tabor_item_list_tint_color
         )
      binding.replyImage.setImageResource(if (sent) R.drawable.icn_sm_reply_orange else R.drawable.icn_sm_reply_grey)
   }
}
