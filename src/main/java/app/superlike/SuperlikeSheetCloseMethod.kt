package app.superlike

/**
 * How the user closed a superlike sheet: by tapping outside it, by dragging its handle, or with
 * its close button. MetricaRepository reports it.
 */
enum class SuperlikeSheetCloseMethod {
    TapOutside,
    Handle,
    CloseButton,
}
