package authorization

/**
 * Which of the two authorization screens a view, a support click or a close belongs to.
 */
enum class AuthorizationScreenKind {
    LOGIN,
    REGISTRATION,
}
