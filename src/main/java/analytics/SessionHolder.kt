package analytics

import app.checkout.OrderDetails

/**
 * Содержит данные мерчанта и идентификатор текущей платежной сессии.
 */
class SessionHolder(val session: OrderDetails) {
    /**
     * Идентификатор текущей сессии; вне сессии равен "out_from_session".
     */
    @Volatile
    var sessionId: String = "out_from_session"
}
