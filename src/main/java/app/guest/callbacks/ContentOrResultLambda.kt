/*
 * Runs one of two unrelated callbacks, chosen by the tag given at construction. Tag 0 treats the
 * target as a GuestListFragment and draws its guest list inside a composition. It reads three
 * LiveData values from the fragment's view model and passes them, with an item callback, to
 * GuestListContent. Any other tag treats the target as a CopyPoster and handles a result bundle: a
 * cancel does nothing, and a complaint shows a toast and then sends the complaint from the view
 * model's scope.
 */
package app.guest.callbacks

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.chat.CopyPoster
import app.chat.CopyPosterViewModel
import kotlin.Unit
import kotlinx.coroutines.launch
import mint.dating.R
import app.base.BaseFragment
import androidx.compose.runtime.o_2
import ru.dalmenix.search2.dao.ComplaintType
import ru.dalmenix.search2.data.GuestData

class ContentOrResultLambda(
   private val target: BaseFragment,
   private val tag: Int,
) : en.n_2 {
   override fun invoke(p0: Any?, p1: Any?): Any {
        when (tag) {
           0 -> {
              val receiver = this@ContentOrResultLambda.target as GuestListFragment
              val composer = p0 as o_2
              val changed = p1 as Int
              // The body runs only when w accepts these bits of changed; otherwise the else branch
              // calls P and draws nothing.
              if (composer.w(changed and 1, (changed and 3) != 2)) {
                  val mutableState = a2.d_2.a(receiver.viewModel.filterState, false, composer, 48)
                  val mutableState2 = a2.d_2.a(receiver.viewModel.loadingState, false, composer, 48)
                  // Until the list LiveData has a value, the state holds emptyList, so
                  // GuestListContent gets an empty list rather than waiting.
                  val guests = a2.d_2.a(receiver.viewModel.guestsLiveData, emptyList<GuestData>(), composer, 48).value as List<GuestData>?
                  val loading = mutableState2.value as Boolean
                  val empty = mutableState.value as Boolean
                  val invalid = composer.I(receiver)
                  var callback = composer.G()
                  if (invalid || callback === o_2.a_2.a) {
                      callback = GuestListItemFunction(0, receiver)
                      composer.x(callback)
                  }

                  receiver.GuestListContent(guests, loading, empty, null, callback as Function1<Any?, Any?>, composer, 0, 40)
              } else {
                  composer.P()
              }

              return Unit
           }

           else -> {
              val receiver = this@ContentOrResultLambda.target as CopyPoster
              val requestKey = p0 as String
              val reasonAndCommentBundle = p1 as Bundle
              // A cancelled result returns at once, with no toast and no request.
              if (reasonAndCommentBundle.getBoolean("IS_CANCELED_EXTRA", false)) {
                  return Unit
              } else {
                  // A missing reason, or one that is not a ComplaintType, gives null, and then
                  // nothing is sent; the comment may be null and is passed on as it is.
                  val complaintType: ComplaintType? = reasonAndCommentBundle.getSerializable("REASON_DATA") as? ComplaintType
                  val comment = reasonAndCommentBundle.getString("COMMENT_DATA")
                  if (complaintType != null) {
                      // The toast, with duration 0 (Toast.LENGTH_SHORT), appears before the
                      // request starts, so it shows even if sendComplaint later fails; such
                      // failures go to vm.errorHandler.
                      Toast.makeText(receiver.requireContext(), R.string.feeds_post_complaint_sent_complete,
                          0).show()
                      val vm: CopyPosterViewModel = receiver.viewModel
                      vm.viewModelScope.launch(vm.errorHandler) {
                          vm.sendComplaint(complaintType, comment)
                      }
                  }

                  return Unit
              }
           }
        }
   }
}
