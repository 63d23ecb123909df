package ru.dalmenix.search2.data.exceptions

/**
 * The server refused the password sent for a protected album.
 */
class InvalidPasswordException : Exception("The album password is wrong")
