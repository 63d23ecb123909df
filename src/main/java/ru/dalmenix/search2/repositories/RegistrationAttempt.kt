/*
 * Holds a registration attempt's id together with an optional authorization screen variant.
 */
package ru.dalmenix.search2.repositories

import authorization.AuthorizationScreenVariant

data class RegistrationAttempt(
    val id: String,
    val variant: AuthorizationScreenVariant?
)
