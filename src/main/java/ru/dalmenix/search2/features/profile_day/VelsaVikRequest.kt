package ru.dalmenix.search2.features.profile_day

import kotlinx.coroutines.CancellableContinuation

/**
 * A pending profile-of-the-day purchase: the coroutine that VelsaVikCallback resumes when the
 * server answers.
 */
class VelsaVikRequest(val continuation: CancellableContinuation<Unit>)
