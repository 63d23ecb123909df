package app.faq

// Передаёт вью модель в колбэк загрузки вопросов
class ViewModelHolder(val viewModel: FaqViewModel)
