/*
 * Holds the optional saveCard flag, which is null when not set.
 */
package ru.quasavia.sdk.models

data class PayParams(
    var saveCard: Boolean? = null
)
