/*
 * Holds a CoreTaborClient and exposes it as the client property.
 */
package ru.dalmenix.search2.repositories

import ru.dalmenix.search2.client.CoreTaborClient

class TaborClientHolder(val client: CoreTaborClient)
