/*
 * No-argument callback that closes the held fragment with animation when invoked.
 */
package ru.dalmenix.search2.features.profile_day

import kotlin.Unit

class VelsaVikFragmentAction(
    private val fragment: PhotosFragment
) : () -> Unit {

    /**
     * Обрабатывает закрытие фрагмента
     */
    override fun invoke() {
        fragment.closeWithAnimation()
    }
}
