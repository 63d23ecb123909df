/*
 * Holds a token string that may be null.
 */
package payment2

class TokenHolder(val value: String?)
