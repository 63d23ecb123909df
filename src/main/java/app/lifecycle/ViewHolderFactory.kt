/*
 * Supplies ad view holders by building an AdViewHolderImpl from the parent, owner and released
 * lifecycle it receives.
 */
package app.lifecycle

import android.view.ViewGroup
import yads.AdViewHolder
import yads.AdViewHolderFactory
import yads.AdViewHolderImpl
import yads.AdViewLifecycle
import yads.AdViewOwner

class ViewHolderFactory : AdViewHolderFactory {
    override fun createView(parent: ViewGroup, owner: AdViewOwner, releasedLifecycle: AdViewLifecycle): AdViewHolder {
        return AdViewHolderImpl(parent, owner, releasedLifecycle)
    }
}
