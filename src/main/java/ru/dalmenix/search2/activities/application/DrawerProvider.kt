package ru.dalmenix.search2.activities.application

/** A host with a navigation drawer: runs an action once the drawer is closed. */
interface DrawerProvider {
    /** Runs function now when the drawer is closed, else closes it and runs function after. */
    fun closeDrawerAndRun(function: () -> Unit)
}
