/*
 * Payment error for a missing authorization field; missingField builds one with authorization
 * source, internal SDK kind, no code, and a message naming the missing field.
 */
package payment2

class MissingAuthorizationException(
    source: ErrorSource,
    kind: ErrorKind,
    code: Int?,
    message: String,
) : PaymentException(source, kind, code, message) {

    companion object Factory {
        fun missingField(field: String): MissingAuthorizationException {
            return MissingAuthorizationException(
                ErrorSource.authorization,
                ErrorKind.internal_sdk,
                null,
                "Mobile backend invalid authorization error: \"$field\" field is missing. " +
                    "Please, make sure that both \"Oauth\" & \"Uid\" values are provided."
            )
        }
    }

}
