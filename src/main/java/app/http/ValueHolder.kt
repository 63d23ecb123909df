package app.http

// Просто значение
class ValueHolder<out T>(val value: T)
