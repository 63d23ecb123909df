/*
 * Single-method contract for anything that can be dismissed on request.
 */
package cardbinding

interface Dismissable {

    fun dismiss()
}
