package ru.dalmenix.search2.activities.services.telretec.models

/**
 * Whether the fast sympathy screen must still show its info dialog on its own. Kept through
 * SharedDataService under this class; with nothing stored the dialog is still due.
 */
data class InformationData(
    var needShowForcedInfo: Boolean = true,
)
