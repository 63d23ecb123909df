package app.ui.textfield

/** Where a field's text came from: AUTOFILL for text that the autofill service filled in. */
enum class ChatRepository2 { AUTOFILL }
