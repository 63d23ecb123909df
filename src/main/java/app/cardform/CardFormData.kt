package app.cardform

/** Values of all card form fields. */
internal data class CardFormData(
  val number: String,
  val expirationDate: String?,
  val cvc: String,
  val ownerName: String,
  val remember: Boolean,
  val email: String,
) {
  // Hash and string form list email before remember, unlike the constructor.
  override fun hashCode(): Int {
    // Each step computes 31 * result + the next field's hash.
    var result = number.hashCode()
    // A null expirationDate adds 0 to the hash rather than throwing.
    result = 31 * result + (expirationDate?.hashCode() ?: 0)
    result = 31 * result + cvc.hashCode()
    result = 31 * result + ownerName.hashCode()
    result = 31 * result + email.hashCode()
    result = 31 * result + remember.hashCode()
    return result
  }

  override fun toString(): String =
    "CloudsCardFormData(number=$number, expirationDate=$expirationDate, cvc=$cvc, ownerName=$ownerName, email=$email, remember=$remember)"
}
