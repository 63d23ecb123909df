/*
 * Holds one k_2 value, exposed read-only as the flow property.
 */
package ru.dalmenix.search2.features.profile_day

import zp.k_2

class ProfileFlowHolderR(
    val flow: k_2
)
