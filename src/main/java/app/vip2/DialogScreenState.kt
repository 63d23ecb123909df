/*
 * Dialog state: title, items and OK label, all empty by default.
 */
package app.vip2

import app.dialog5.DialogItemModel

data class DialogScreenState(
    val title: String? = "",
    val items: List<DialogItemModel> = emptyList(),
    val btnOk: String? = "",

)
