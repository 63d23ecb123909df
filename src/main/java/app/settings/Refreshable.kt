/*
 * Lets an implementing type expose a single no-argument refresh call.
 */
package app.settings

interface Refreshable {
    fun refresh()
}
