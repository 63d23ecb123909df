package app.fenbefen

import zp.k_2

/**
 * Only holds a coroutine scope and launches nothing itself.
 */
class ScopeHolder(val coroutineScope: k_2)
