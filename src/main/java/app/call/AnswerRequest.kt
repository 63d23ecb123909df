/*
 * Holds the view model for a test-answer request sent by the fragment.
 */
package app.call

class AnswerRequest(val viewModel: TestQuestionViewModel)
