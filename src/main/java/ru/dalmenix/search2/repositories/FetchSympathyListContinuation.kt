/*
 * Applies the given sympathy command and returns nothing from it.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.commands.sympathy.GetSympathyCommand

private suspend fun FetchSympathyListContinuation(command: GetSympathyCommand) { command.apply() }
