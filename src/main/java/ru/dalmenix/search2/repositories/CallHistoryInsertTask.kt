/*
 * Wraps a CoreTaborClient given at construction and declares no members of its own.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient

class CallHistoryInsertTask(private val client: CoreTaborClient)
