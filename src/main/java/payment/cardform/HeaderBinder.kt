/*
 * Puts a header view in root mode with no back handler, or in back mode with the given callback,
 * then calls the view's a.
 */
package payment.cardform

import com.yandex.pay.core.ui.views.HeaderView

internal object HeaderBinder {

    sealed interface HeaderState {
        object RootHeader : HeaderState
        class BackHeader(val onBack: () -> Unit) : HeaderState
    }

    fun bind(data: HeaderState, view: HeaderView) {
        when (data) {
            is HeaderState.RootHeader -> {
                view.setRoot(true)
                // Passing null drops any back handler left from an earlier BackHeader binding.
                view.setOnBackButtonClick(null)
                view.a()
            }
            is HeaderState.BackHeader -> {
                view.setRoot(false)
                view.setOnBackButtonClick(data.onBack)
                view.a()
            }
        }
    }
}
