/*
 * Checks that UserNameValidator.validate returns the text of the string resource for the rule a
 * name breaks, and null for a name that passes. The test builds the validator over the
 * application's Resources and compares resolved strings.
 */
package account

import mint.dating.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserNameValidatorTest {

    private val res = RuntimeEnvironment.getApplication().resources
    private val validator = UserNameValidator(res)

    /**
     * Compares text, not resource ids, so validate must return the exact resolved string.
     */
    private fun assertFails(name: String?, message: Int) = assertEquals(res.getString(message), validator.validate(name))

    @Test
    fun firstFailingRuleGivesTheMessage() {
        assertFails(null, R.string.emptyUserNameError)
        // A one-character name gets the minimum-length message, and a 17-character name gets the
        // maximum-length message.
        assertFails("A", R.string.minLengthUserNameError)
        assertFails("A".repeat(17), R.string.maxLengthUserNameError)
        // A single digit in otherwise valid letters gets the only-numbers message.
        assertFails("Ann2", R.string.onlyNumbersUserNameError)
        assertFails("Ann!", R.string.specialCharacterUserNameError)
        assertFails("Ann Mary Lee", R.string.forbiddenUserNameManyWords)
        // Two spaces in a row count as too many words, the same as three words.
        assertFails("Anna  Lee", R.string.forbiddenUserNameManyWords)
        // A Latin letter with an accent is outside the accepted alphabets and gets the language
        // message.
        assertFails("Ann\u00e9", R.string.forbiddenLanguageUserNameError)
        // The first entry of the forbiddenUserNames array is rejected as a forbidden name.
        assertFails(res.getStringArray(R.array.forbiddenUserNames)[0], R.string.forbiddenUserNameError)
    }

    @Test
    fun latinOrCyrillicNameOfOneOrTwoWordsPasses() {
        assertNull(validator.validate("Anna Lee"))
        // The escapes are Cyrillic letters, so a one-word Cyrillic name passes.
        assertNull(validator.validate("\u0410\u043d\u043d\u0430"))
    }
}
