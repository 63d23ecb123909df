/*
 * Holds an account's name and uid as read-only strings.
 */
package payment2

class AccountInfo(val name: String, val uid: String)
