/*
 * Returns creation extras from the given producer when it is present, otherwise the host
 * activity's defaults; requireActivity throws if the fragment is detached.
 */
package ru.dalmenix.search2.activities.registration

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class RegistrationExitFragmentViewModelExtras(private val extrasProducer: (() -> CreationExtras)?, private val thisActivityViewModels: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
