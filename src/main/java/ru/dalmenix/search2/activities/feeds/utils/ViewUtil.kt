package ru.dalmenix.search2.activities.feeds.utils

import android.view.View

object ViewUtil {
    /** A view id no other generated id has, for views inflated from one layout many times. */
    @JvmStatic
    fun generateViewId(): Int = View.generateViewId()
}
