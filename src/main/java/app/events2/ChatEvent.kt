/*
 * Chat event holding a chat id and a user id.
 */
package app.events2

class ChatEvent(val chatId: Long, val userId: Long) : MarkerType
