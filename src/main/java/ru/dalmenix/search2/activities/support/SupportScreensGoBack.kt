/*
 * Wraps a SupportFragment receiver as a no-argument function whose invocation calls goBack on that
 * fragment.
 */
package ru.dalmenix.search2.activities.support

import kotlin.jvm.internal.FunctionReferenceImpl

private class SupportScreensGoBack(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, SupportFragment::class.java, "goBack", "goBack()V", 0),
    Function0<Unit> {
    override fun invoke() {
        (this.receiver as SupportFragment).goBack()
    }
}
