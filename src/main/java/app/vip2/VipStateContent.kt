/*
 * Compose content for the VIP screen that picks what to show from the screen state's loading
 * status. It shows a skeleton placeholder while loading and the subscription list once loading
 * completes, and shows nothing in any other state. On failure it splits the result details and
 * passes them to onConfirm, at most once for each distinct details string. Each branch opens its
 * own replaceable group, so switching status replaces the earlier branch's content.
 */
package app.vip2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import ru.dalmenix.search2.data.Subscription
import ru.dalmenix.search2.utils.LoadingState
import app.vip.AbstractVipViewModel

internal class VipStateContent(
    private val state: VipScreenState,
    private val isEnabled: Boolean,
    private val onSelect: (Subscription) -> Unit,
    private val viewModel: AbstractVipViewModel,
    private val onDismiss: () -> Unit,
    private val pendingState: MutableState<Boolean>,
    private val onConfirm: (String, String) -> Unit,
    ) : (PaddingValues, Composer, Int) -> Unit {
    override fun invoke(unused: PaddingValues, composer: Composer, flags: Int) {
        // Example: flags 16 masks to 16, so the first argument is false; flags 17 masks to 17, so
        // it is true. The low bit is passed as the second argument.
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            when (val loading = state.loading) {
                is LoadingState.InProgress -> {
                    // Each branch has its own group key, so its slots are never reused by another
                    // branch.
                    composer.startReplaceGroup(-860335507)
                    VipSkeletonContent.SkeletonPlaceholder(0, composer)
                    composer.endReplaceGroup()
                }
                is LoadingState.Completed -> {
                    composer.startReplaceGroup(-860331780)
                    // The list content receives the state and every callback except onConfirm,
                    // which is used only on failure.
                    f3.k_2.a(
                        0.0f,
                        z1.j_2.c(
                            1881513289,
                            composer,
                            SubscriptionListContent(
                                state,
                                isEnabled,
                                onSelect,
                                viewModel,
                                onDismiss,
                                pendingState,
                            )
                        ),
                        composer,
                        48
                    )
                    composer.endReplaceGroup()
                }
                is LoadingState.Failed -> {
                    composer.startReplaceGroup(-899502577)
                    // The group remembers the details already handled, so a recomposition does not repeat the call.
                    val details = loading.lastResult.details
                    val handled = composer.rememberedValue()
                    // Example: details "a;b" seen for the first time are remembered and produce
                    // onConfirm("a", "b"); the same string on a later recomposition matches and is
                    // skipped; null details do nothing.
                    if (details != null && handled != details) {
                        composer.updateRememberedValue(details)
                        // Details carry two values separated by ';'.
                        val segments = details.split(";")
                        // Text such as "a;b;c", or text without a ';', is still remembered but
                        // makes no call.
                        if (segments.size == 2) {
                            onConfirm(segments[0], segments[1],)
                        }
                    }
                    composer.endReplaceGroup()
                }
                else -> {
                    // Other loading states show nothing but still open a group of their own.
                    composer.startReplaceGroup(-860293572)
                    composer.endReplaceGroup()
                }
            }
        } else {
            // When not executing, the content already emitted for this group stays as it was.
            composer.skipToGroupEnd()
        }
    }
}
