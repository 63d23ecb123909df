/*
 * Contract for classes that expose an AuthComponent as owner.
 */
package app.viewmodel.lazy

import auth2.AuthComponent

interface ViewModelOwner {
    val owner: AuthComponent
}
