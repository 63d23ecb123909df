package ru.dalmenix.search2.data

/** Credentials and any data which is used for unauthorized API */
data class UnauthorizedCredentialsData(
    val unauthorizedToken: String
)
