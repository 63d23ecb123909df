package ru.dalmenix.search2.activities.vip.compose

import androidx.compose.runtime.DisposableEffectResult

/**
 * Calls [VipViewModel.unBind] when the compose effect is disposed.
 */
class VipViewModelUnbindEffect(private val viewModel: VipViewModel) : DisposableEffectResult {
    /**
     * Runs when the owning effect leaves composition or its keys change.
     */
    override fun dispose() {
        viewModel.unBind()
    }
}
