/*
 * Carries the view model into the callback of the repeat-test request.
 */
package app.call

class VisibilityRequest(val viewModel: TestQuestionViewModel)
