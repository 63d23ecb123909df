package app.call

/**
 * Параметры запроса на изменение видимости теста.
 */
class PendingRequest(val viewModel: TestQuestionViewModel, val refresh: Boolean)
