package ru.dalmenix.search2.client.commands

import ru.dalmenix.search2.client.commands.messages.DeleteMessagesClearCommand

/**
 * Deletes the owner's dialog with [profileId]: every message of it is cleared for the owner, in
 * the request that clears a dialog, and the stored messages go with it. The caller drops the
 * dialog's own row.
 */
class DeleteDialogCommand(profileId: Long) : TaborCommand by DeleteMessagesClearCommand(profileId)
