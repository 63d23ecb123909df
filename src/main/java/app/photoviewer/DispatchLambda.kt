/*
 * Adapts a two-argument callback to one of two screens, chosen by kind at construction. Both
 * arguments arrive untyped and are cast, so a wrong owner or argument type throws
 * ClassCastException at runtime instead of failing to compile. The kind 0 branch reads a Bundle.
 * Only for a non-cancelled result with a reason does it show a toast and dispatch a complaint to
 * the photo viewer model. The other branch draws VelsaVikRoute inside a Compose group, reusing
 * four callbacks kept in the composer's remembered slots across recompositions.
 */
package app.photoviewer

import android.os.Bundle
import android.widget.Toast
import app.application.ApplicationFragment
import app.profile.day2.VelsaVikRoute
import callbacks.FragmentCallback
import location.filter.LocationFilterViewModel
import mint.dating.R
import androidx.compose.runtime.Composer
import ru.dalmenix.search2.dao.AlbumComplaintReason
import ru.dalmenix.search2.features.profile_day.VelsaVikEventHandler
import ru.dalmenix.search2.features.profile_day.VelsaVikFragment
import ru.dalmenix.search2.features.profile_day.VelsaVikFragmentAction
import ru.dalmenix.search2.features.profile_day.VelsaVikRulesDialogAction
import ru.dalmenix.search2.features.profile_day.VelsaVikViewModel

/**
 * Обработчик с двумя вариантами по [kind]: 0 — результат диалога жалобы на фото альбома,
 * любое другое значение — отрисовка экрана «Профиль дня».
 */
class DispatchLambda(
	@JvmField val owner: ApplicationFragment,
	@JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {
	@Suppress("UNCHECKED_CAST")
	override fun invoke(p1: Any?, p2: Any?): Any? {
		// Any kind other than 0 takes the composable branch, so kind 1 and kind -5 both render the
		// route.
		return when (kind) {
			0 -> {
				run {
					val fragment = owner as NewPhotoViewerFragment
					// p1 is ignored in this branch, and p2 must be a Bundle or the cast throws.
					val it = p2 as Bundle

					val isCancelled = it.getBoolean("IS_CANCELED_EXTRA", false)
					// A cancelled dialog ends the branch before any toast or dispatch.
					if (isCancelled) return@run Unit

					// A missing or differently typed reason becomes null, and then the comment is
					// dropped and nothing is sent.
					val reason = it.getSerializable("REASON_DATA") as? AlbumComplaintReason
					val comment = it.getString("COMMENT_DATA")

					if (reason != null) {
						// The toast is shown before the dispatch and does not wait for any outcome
						// of it.
						Toast.makeText(
							fragment.requireContext(), R.string.feeds_post_complaint_sent_complete, Toast.LENGTH_LONG
						).show()

						fragment.getViewModel()
							.dispatch(PhotoViewerAction.ComplaintAlbumPhoto(reason, comment))
					}
					Unit
				}
			}

			else -> {
				run {
					// Every other kind requires a VelsaVikFragment owner, p1 of type Composer and Int
					// flags in p2.
					val fragment = owner as VelsaVikFragment
					val composer = p1 as Composer
					val changedFlags = p2 as Int
					// With flags 2, 2 and 3 gives 2, so verbose is false and the composer may
					// skip. Flags 0, 1 or 3 make it true, so the body runs.
					val verbose = changedFlags and 3 != 2
					if (composer.shouldExecute(verbose, changedFlags and 1)) {
						val viewModel = fragment.viewModel.value as VelsaVikViewModel
						val viewModel1 = fragment.locationFilterViewModel.value as LocationFilterViewModel
						// Каждый колбэк берётся из remember-слота и пересоздаётся, если фрагмент сменился или слот пуст.
						val empty = Composer.Empty
						// Remembered slots are read by position, so these four rememberedValue
						// calls must keep their order. Reordering or inserting one would hand a
						// callback another's stored value.
						val handleEventChanged = composer.changedInstance(fragment)
						var handleEvent = composer.rememberedValue()
						if (handleEventChanged || handleEvent === empty) {
							// Binds the fragment's handleEvent by name and signature, so the
							// stored handler calls that suspend method on this fragment.
							handleEvent = VelsaVikEventHandler(
								2, fragment, VelsaVikFragment::class.java, "handleEvent",
								"handleEvent(Lru/dalmenix/search2/features/profile_day/VelsaVikViewModel\$Event;" +
										"Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0
							)
							composer.updateRememberedValue(handleEvent)
						}
						val onSettingsClickChanged = composer.changedInstance(fragment)
						var onSettingsClick = composer.rememberedValue()
						if (onSettingsClickChanged || onSettingsClick === empty) {
							onSettingsClick = FragmentCallback(2, fragment)
							composer.updateRememberedValue(onSettingsClick)
						}
						val handleActionChanged = composer.changedInstance(fragment)
						var handleAction = composer.rememberedValue()
						if (handleActionChanged || handleAction === empty) {
							// The stored action is bound to the fragment's finish method.
							handleAction = VelsaVikFragmentAction(
								0, fragment, VelsaVikFragment::class.java, "finish", "finish()V", 0
							)
							composer.updateRememberedValue(handleAction)
						}
						val showRulesChanged = composer.changedInstance(fragment)
						var showRules = composer.rememberedValue()
						if (showRulesChanged || showRules === empty) {
							// The stored action is bound to showRules, which takes the selected
							// tab.
							showRules = VelsaVikRulesDialogAction(
								1, fragment, VelsaVikFragment::class.java, "showRules",
								"showRules(Lru/dalmenix/search2/features/profile_day/VelsaVikViewModel\$Tab;)V", 0
							)
							composer.updateRememberedValue(showRules)
						}
						// The stored callbacks are cast to the function types VelsaVikRoute
						// takes. A mismatch fails only at runtime.
						VelsaVikRoute(
							viewModel,
							viewModel1,
							handleEvent as suspend (VelsaVikViewModel.Event) -> Unit,
							onSettingsClick as () -> Unit,
							handleAction as () -> Unit,
							showRules as (VelsaVikViewModel.Tab) -> Unit,
							composer,
							0
						)
					} else {
						// Skipping leaves the whole group, including its remembered callbacks, as
						// it was last composed.
						composer.skipToGroupEnd()
					}
					// Both branches return Unit as the Any? result.
					Unit
				}
			}
		}
	}
}
