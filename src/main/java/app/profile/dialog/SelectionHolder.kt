/*
 * Holds either a new empty insertion-ordered set of Long values or a given view model in one
 * untyped field.
 */
package app.profile.dialog

class SelectionHolder {
    val selection: Any

    constructor() {
        selection = LinkedHashSet<Long>()
    }

    constructor(viewModel: AuthActivitiesViewModel) {
        selection = viewModel
    }
}
