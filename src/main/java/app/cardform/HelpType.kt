package app.cardform

/** The card form fields that have a help hint. */
enum class HelpType {
    CARD_NUMBER,
    CARD_DATE,
    CVV_CODE,
}
