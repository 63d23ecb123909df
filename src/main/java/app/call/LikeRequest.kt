/*
 * Holds the view model for a like request sent by the fragment.
 */
package app.call

class LikeRequest(val viewModel: TestQuestionViewModel)
