package ru.dalmenix.search2.data.exceptions

/**
 * The server answered that calls need VIP (error 107).
 */
class CallNoVipException : Exception("Calls need VIP")
