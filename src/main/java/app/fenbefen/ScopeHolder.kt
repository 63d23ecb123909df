package app.fenbefen

import kotlinx.coroutines.CancellableContinuation

/**
 * Only holds the continuation that SympathyExperimentsCallback resumes; it resumes nothing itself.
 */
class ScopeHolder(val coroutineScope: CancellableContinuation<Boolean>)
