package app.http

// Просто ошибка
open class MessageException(override val message: String, reason: Throwable?) : RuntimeException(message, reason)
