package payment2

/**
 * @param cardNetwork payment network of the card.
 * @param allowedAuthMethods supported methods of authentication.
 * @param pictures card pictures.
 * @param bin card bank identification number.
 */
class CardInfo internal constructor(
    val id: String,
    val allowedAuthMethods: ArrayList<AuthMethod>,
    issuerBank: String,
    uid: Int,
    val cardNetwork: CardNetwork,
    val last4: String,
    val pictures: UriMapHolder,
    bin: String
)
