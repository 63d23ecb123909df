package app.checkout

/** How a card may pay: with the card number itself, or with a token the wallet keeps for it. */
enum class TokenType {
    PanOnly,
    CloudToken,
}
