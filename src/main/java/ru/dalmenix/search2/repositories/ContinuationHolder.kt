/*
 * Keeps a single coroutine Continuation of any result type inside a private class.
 */
package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation

private class ContinuationHolder(val continuation: Continuation<*>)
