package app.actions2

/**
 * Why a bottom sheet was closed: a tap outside it or a drag down, the back button, its close
 * button, the close icon of its header or a drag of its handle. The sheet reports it to its
 * onDismissRequest.
 */
enum class ContentKind {
    Outside,
    Back,
    Close,
    CloseIcon,
    DragHandle,
}
