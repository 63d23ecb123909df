/*
 * Bundles four no-argument actions into one Function0, chosen by the kind fixed at construction;
 * each branch casts target to its own type, so a mismatched target throws ClassCastException.
 */
package app.photoviewer2

import fragment.lambdas.CreateHeartOfferFragment
import account.ProfileRepositoryHelper
import yads.tq3

class DispatchingFunction0(private val kind: Int, private val target: Any) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            // Вызываем переданную функцию.
            0 -> {
                (target as Function0<*>).invoke()
                Unit
            }
            1 -> {
                val fragment = target as CreateHeartOfferFragment

                fragment.paymentHelper

                // Открываем профиль.
                ProfileRepositoryHelper.openProfileInfo(fragment.requireActivity(), fragment.lazyComponent.value, true)
                Unit
            }
            2 -> {
                val params = target as k0.m0_2
                // Unlike the other branches, this one returns a result: the three values packed
                // into one Triple.
                Triple(params.h(), params.i(), params.j.a())
            }
            else -> tq3.E1(target as tq3)
        }
    }
}
