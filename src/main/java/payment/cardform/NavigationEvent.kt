/*
 * Navigation actions: toggle one brand image option's selection, or reset.
 */
package payment.cardform

import app.checkout.BrandImage

class NavigationEvent {

    sealed interface Action {

        class Toggle(val option: BrandImage.DrawableBrandImage, val isSelected: Boolean) : Action

        object Reset : Action
    }
}
