/*
 * An ApiException subclass with an optional numeric code and details text.
 */
package payment2

class NumberedError(kind: ErrorKind, source: ErrorSource, code: Int?, details: String) :
    ApiException(kind, source, code, details)
