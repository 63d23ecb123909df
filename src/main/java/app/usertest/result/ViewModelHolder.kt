/*
 * Wraps the view model passed to the passed-test request's callback.
 */
package app.usertest.result

class ViewModelHolder(val viewModel: UserTestResultViewModel)
