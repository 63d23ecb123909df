/*
 * Acts as one of two callbacks, chosen by kind. With kind 0 it builds the balance history screen
 * for a BillingFragment: it turns the view model's history, loading flags and scroll-to-top event
 * into states, and maps the history records to RefillHistoryItemUi rows. It also registers the
 * list, scroll and refill-success effects and wraps BalanceListContent in a SnackbarContainer. Any
 * other kind reads a photo viewer result Bundle from the second argument. It then either ignores
 * the user through the view model or opens a BlackListDialogFragment, using a request key that
 * records whether ignore was also chosen.
 */
package app.balance

import android.os.Bundle
import app.base.BaseFragment
import app.dialog.BlackListDialogFragment
import app.feed.ui.RefillHistoryItemUi
import app.photoviewer.FeedPhotoViewerFragment
import app.photoviewer.PhotoViewerAction
import app.ui.SnackbarContainer
import app.utils.showIfNotStateSaved
import mint.dating.R
import ru.dalmenix.search2.data.BalanceHistoryData

// kind 0: content of the balance history screen; otherwise: user action result of the photo viewer.
class BalanceScreenContent(val fragment: BaseFragment, val kind: Int) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Each branch casts fragment to the type its kind expects. A BillingFragment with a
        // non-zero kind, or a photo viewer fragment with kind 0, fails with ClassCastException.
        return when (kind) {
            0 -> {
                val billingFragment = fragment as BillingFragment
                val composer = first as p1.o_2
                val changed = second as Int
                if (composer.w(changed and 1, (changed and 3) != 2)) {
                    val historyState = a2.d_2.a(billingFragment.viewModel.history, emptyList<BalanceHistoryData>(), composer, 48)
                    val loadingState = a2.d_2.a(billingFragment.viewModel.isLoading, true, composer, 48)
                    val loadingNextPageState = a2.d_2.a(billingFragment.viewModel.isLoadingNextPage, false, composer, 48)
                    val scrollToTopState = a2.d_2.b(billingFragment.viewModel.scrollToTopEvent, composer)
                    var remembered = composer.G()
                    val empty = p1.o_2.a_2.a
                    // Unlike the keyed caches below, this one is checked only against the
                    // sentinel. The snackbar host state is therefore built only when nothing was
                    // stored yet.
                    if (remembered === empty) {
                        remembered = m1.x2_2()
                        composer.x(remembered)
                    }
                    val snackbarHostState = remembered as m1.x2_2
                    val refillSuccessMessage = f8.a1_2.c(R.string.balance_refill_success, composer)
                    val lifecycleOwner = composer.r(q6.n_2.a) as androidx.lifecycle.k0_2
                    val listState = k0.s0_2.a(0, 0, composer, 3)

                    // The rows are remapped only when X reports the history list changed or
                    // nothing was stored, so unchanged history keeps the list mapped earlier.
                    val historyChanged = composer.X(historyState.value as List<*>)
                    var items = composer.G()
                    if (historyChanged || items === empty) {
                        val history = historyState.value as List<BalanceHistoryData>
                        items = history.map { data ->
                            val link = if (data.hasShopItem()) {
                                RefillHistoryItemUi.Link.ShopItem(data.shopItemId, data.shopItemTitle)
                            } else if (data.hasProfileLink()) {
                                RefillHistoryItemUi.Link.Profile(data.profileId)
                            } else {
                                null
                            }
                            // Each row carries the date twice: as millis and as text. The text
                            // pattern d.MM.yyyy gives an unpadded day and a two-digit month.
                            RefillHistoryItemUi(
                                data.putDate.millis,
                                data.logMessage,
                                data.putDate.toString("d.MM.yyyy"),
                                data.cash,
                                data.balance,
                                link
                            )
                        }
                        composer.x(items)
                    }
                    val itemList = items as List<*>

                    // The list effect is keyed on both listState and the fragment. The
                    // non-short-circuit or evaluates every check instead of stopping at the first
                    // true one.
                    val listEffectChanged = composer.X(listState) or composer.I(billingFragment)
                    var listEffect = composer.G()
                    if (listEffectChanged || listEffect === empty) {
                        listEffect = BillingFragment.ListStateEffect(listState, billingFragment, null)
                        composer.x(listEffect)
                    }
                    p1.r0_2.e(listEffect as Function2<Any?, Any?, Any?>, listState, composer)

                    // The nullable Long from the scroll-to-top event is passed to p1.r0_2.e
                    // alongside the effect. The effect itself is rebuilt whenever the event state,
                    // the fragment or the list state is reported changed.
                    val scrollToTop = scrollToTopState.value as Long?
                    val scrollEffectChanged =
                        composer.X(scrollToTopState) or composer.I(billingFragment) or composer.X(listState)
                    var scrollEffect = composer.G()
                    if (scrollEffectChanged || scrollEffect === empty) {
                        scrollEffect = BillingFragment.ScrollToTopEffect(scrollToTopState, billingFragment, listState, null)
                        composer.x(scrollEffect)
                    }
                    p1.r0_2.e(scrollEffect as Function2<Any?, Any?, Any?>, scrollToTop, composer)

                    // refillSucceeded is read from the fragment, not from a state made here. It is
                    // passed to p1.r0_2.g with the lifecycle owner and the message text.
                    // RefillSuccessEffect also receives the snackbar host state and the message.
                    val refillSucceeded = billingFragment.refillSucceeded.value as Boolean
                    val messageEffectChanged =
                        composer.I(billingFragment) or composer.I(lifecycleOwner) or composer.X(refillSuccessMessage)
                    var messageEffect = composer.G()
                    if (messageEffectChanged || messageEffect === empty) {
                        messageEffect = BillingFragment.RefillSuccessEffect(
                            billingFragment,
                            lifecycleOwner,
                            snackbarHostState,
                            refillSuccessMessage,
                            null
                        )
                        composer.x(messageEffect)
                    }
                    p1.r0_2.g(
                        refillSucceeded,
                        lifecycleOwner,
                        refillSuccessMessage,
                        messageEffect as Function2<Any?, Any?, Any?>,
                        composer
                    )

                    // The list content goes in as the container's content under key 1345026497.
                    // BalanceListContent gets the mapped rows and the loading states themselves,
                    // so it reads their values on its own.
                    SnackbarContainer(
                        snackbarHostState,
                        0L,
                        z1.j_2.c(
                            1345026497,
                            composer,
                            BalanceListContent(itemList, billingFragment, listState, loadingState, loadingNextPageState)
                        ),
                        composer,
                        390,
                        2
                    )
                } else {
                    composer.P()
                }
                Unit
            }
            else -> {
                // This branch ignores the first argument. Both flags default to false when they
                // are missing from the Bundle.
                val photoViewerFragment = fragment as FeedPhotoViewerFragment
                val resultBundle = second as Bundle

                val actionIgnore = resultBundle.getBoolean("IGNORE_FLAG_EXTRA", false)
                val actionComplaint = resultBundle.getBoolean("COMPLAINT_FLAG_EXTRA", false)

                // Ignore alone sends IgnoreUser. Complaint alone, or both flags together, open the
                // blacklist dialog under two different request keys. Neither flag set does
                // nothing.
                when {
                    actionIgnore && !actionComplaint -> {
                        photoViewerFragment.viewModel.onAction(PhotoViewerAction.IgnoreUser)
                    }
                    !actionIgnore && actionComplaint -> {
                        BlackListDialogFragment().showIfNotStateSaved(photoViewerFragment.parentFragmentManager, "USER_COMPLAINT_REQUEST_KEY")
                    }
                    actionIgnore && actionComplaint -> {
                        BlackListDialogFragment().showIfNotStateSaved(photoViewerFragment.parentFragmentManager, "USER_COMPLAINT_WITH_IGNORE_REQUEST_KEY")
                    }
                }
                Unit
            }
        }
    }
}
