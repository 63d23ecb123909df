package app.actions2

/**
 * Обработчик причины закрытия по умолчанию, ничего не делает.
 * @param it - причина
 */
internal fun IgnoreReasonAction(it: ContentKind) {
}
