package ru.dalmenix.structures.securities

/**
 * The owner's password recovery settings: which ways of recovery are on, whether an e-mail is on
 * file, the questions to choose from, and the owner's own question id with its answer.
 */
data class UserSecurities(
    val recoveryByPhone: Boolean,
    val recoveryByEmail: Boolean,
    val recoveryBySecurityQuestion: Boolean,
    val emailPresent: Boolean,
    val questions: List<SecurityAnswer>,
    val userQuestion: SecurityAnswer,
)
