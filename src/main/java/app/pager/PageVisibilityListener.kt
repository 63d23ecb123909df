package app.pager

import app.application.ApplicationFragment

/**
 * Fragment shown as a page of a [PagerFragmentBase]; told when its page is shown or hidden.
 */
abstract class PageVisibilityListener : ApplicationFragment() {
    /**
     * Both default to doing nothing, so pages override only the events they need.
     */
    open fun onPageShown() {}
    open fun onPageHidden() {}
}
