/*
 * Checks FilterState's card-field checks: the card number's validity, its error state, the
 * expiration value and the CVC length, each set through one constructor argument.
 */
package app.cardform

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FilterStateTest {

    @Test
    fun cardFieldsAreValidated() {
        assertTrue(FilterState(cardNumber = "4242424242424242").isValidCardNumber())
        // This number differs from the valid one only in its last digit and gives
        // CardNumberError.Invalid.
        assertEquals(FilterState.CardNumberError.Invalid, FilterState(cardNumber = "4242424242424241").cardNumberError)
        // A six-digit partial number has no error yet.
        assertEquals(null, FilterState(cardNumber = "424242").cardNumberError)
        // Month 13 is flagged; "0120" is also flagged while "1299" is not.
        assertTrue(FilterState(expiration = "1320").expirationError)
        assertTrue(FilterState(expiration = "0120").expirationError)
        assertFalse(FilterState(expiration = "1299").expirationError)
        // Four CVC digits are flagged and three pass.
        assertTrue(FilterState(cvc = "1234").cvvError)
        assertFalse(FilterState(cvc = "123").cvvError)
    }
}
