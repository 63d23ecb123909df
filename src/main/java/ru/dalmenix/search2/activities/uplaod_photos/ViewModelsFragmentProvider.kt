/*
 * Wraps a fragment as a zero-argument function that returns that same fragment on every call.
 */
package ru.dalmenix.search2.activities.uplaod_photos

import androidx.fragment.app.Fragment

import kotlin.jvm.internal.Lambda

class ViewModelsFragmentProvider(private val fragment: Fragment) : Lambda<Fragment>(0),
    Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
