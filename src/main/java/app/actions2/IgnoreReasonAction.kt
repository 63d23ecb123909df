package app.actions2

/**
 * Обработчик причины закрытия по умолчанию, ничего не делает.
 * @param reason - причина
 */
internal fun IgnoreReasonAction(reason: ContentKind) {
}
