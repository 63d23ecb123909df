package ru.dalmenix.search2.activities.settings.dialog

/**
 * One row of the delete-reason list: the reason's label and its DeleteProfileReason id.
 */
data class DeleteProfileOption(val text: String, val id: Int)
