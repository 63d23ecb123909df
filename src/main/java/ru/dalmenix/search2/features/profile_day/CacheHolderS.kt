/*
 * Holds one cache value: the given k_2, or else an empty LinkedHashMap.
 */
package ru.dalmenix.search2.features.profile_day

import zp.k_2

class CacheHolderS {
    val cache: Any

    constructor(flow: k_2) {
        cache = flow
    }

    constructor() {
        cache = LinkedHashMap<Any, Any>()
    }
}
