/*
 * Validates login credentials, user names, birth dates and passwords. Each method returns the
 * localized message from Resources for the first rule broken, or null when the input passes.
 * Checks run in a fixed order, so the reported message depends on which rule comes first. The
 * forbidden-name list is loaded once, in the constructor.
 */
package ru.dalmenix.search.services;

import android.content.res.Resources;

import java.util.Arrays;
import java.util.regex.Pattern;

import org.joda.time.LocalDate;

import ru.dalmenix.search.R;
import ru.dalmenix.search2.data.enums.AgeGroup;

public class ValidationService {

    private Resources resources;
    private final String[] forbiddenUserNames;
    /**
     * Characters rejected in both user names and passwords.
     */
    private static final String SPECIAL_CHARACTERS = "!@#$%^&*()_{}[]?.,/\\|-=+\"''~:;<>";

    public ValidationService(Resources resources) {
        this.resources = resources;
        forbiddenUserNames = resources.getStringArray(R.array.forbiddenUserNames);
    }

    public String validateCredentials(String login, String password) {
        // login and password must be non-null, since isEmpty is called on them directly; both
        // empty yields the combined message before either single-field message.
        if (login.isEmpty() && password.isEmpty()) {
            return resources.getString(R.string.inputDataToLogin);
        } else if (login.isEmpty()) {
            return resources.getString(R.string.inputEmailToLogin);
        } else if (password.isEmpty()) {
            return resources.getString(R.string.inputPasswordToLogin);
        }
        return null;
    }

    //username validation
    public String validateUserName(String username) {
        // null and empty produce the same message.
        if (username == null) {
            return resources.getString(R.string.emptyUserNameError);
        }
        if (username.isEmpty()) {
            return resources.getString(R.string.emptyUserNameError);
        }
        if (username.length() < 2) {
            return resources.getString(R.string.minLengthUserNameError);
        }
        if (username.length() > 16) {
            return resources.getString(R.string.maxLengthUserNameError);
        }
        // Any digit anywhere rejects the name, e.g. "Anna2", not only an all-digit name.
        if (username.matches(".*[0-9].*")) {
            return resources.getString(R.string.onlyNumbersUserNameError);
        }
        if (containsSpecialCharacters(username)) {
            return resources.getString(R.string.specialCharacterUserNameError);
        }
        // Splitting on single spaces counts words: "a b c" gives three parts, and so does "a  b"
        // with two spaces ("a", "", "b"); both are rejected here.
        if (hasExceededWords(username)) {
            return resources.getString(R.string.forbiddenUserNameManyWords);
        }
        // Allows Latin and Cyrillic letters with at most one space between two letter runs, so
        // "Anna Maria" passes, while letters outside those ranges, such as "é", fail.
        if (!username.matches("^[a-zA-Zа-яА-ЯЁё]* ?[a-zA-Zа-яА-ЯЁё]*$")) {
            return resources.getString(R.string.forbiddenLanguageUserNameError);
        }
        // Exact, case-sensitive match against the resource list.
        if (Arrays.asList(forbiddenUserNames).contains(username)) {
            return resources.getString(R.string.forbiddenUserNameError);
        }
        return null;
    }

    private boolean hasExceededWords(String username) {
        String[] words = username.split(" ");
        return words.length > 2;
    }

    private boolean containsSpecialCharacters(String username) {
        // Quoting keeps the regex metacharacters in the list literal inside the character class.
        String pattern = Pattern.quote(SPECIAL_CHARACTERS);
        return username.matches(".*[" + pattern + "].*");
    }

    //birth date validation
    public String validateBirthDate(LocalDate birthDay) {
        if (birthDay == null) {
            return resources.getString(R.string.emptyBirthDateError);
        }
        // isAfter is strict, so a person exactly the minimum age today passes; the isBefore check
        // below rejects anyone born before today minus the maximum age.
        if (birthDay.isAfter(LocalDate.now().minusYears(AgeGroup.getMin()))) {
            return resources.getString(R.string.youngManBirthDateError);
        }
        if (birthDay.isBefore(LocalDate.now().minusYears(AgeGroup.getMax()))) {
            return resources.getString(R.string.oldManBirthDateError);
        }
        return null;
    }

    //password validation
    public String validatePassword(String password) {
        if (password == null) {
            return resources.getString(R.string.emptyPasswordError);
        }
        if (password.length() < 6) {
            return resources.getString(R.string.minLengthPasswordError);
        }
        if (password.length() > 26) {
            return resources.getString(R.string.maxLengthPasswordError);

        }
        // Checked before the first-character rule, so a password containing Cyrillic gets the
        // keyboard-layout message.
        if (password.matches(".*[А-Яа-яёЁ].*")) {
            return resources.getString(R.string.switchLayoutPasswordError);
        }
        // The first character must be an ASCII letter or digit.
        if (!password.matches("^[A-Za-z0-9](.*)")) {
            return resources.getString(R.string.firstCharacterPasswordError);
        }
        if (password.contains(" ")) {
            return resources.getString(R.string.spaceFoundPasswordError);
        }
        // Case-insensitive, so "QWERTY" is also rejected.
        if (password.equalsIgnoreCase("qwerty")) {
            return resources.getString(R.string.dummyPasswordError);
        }
        if (containsSpecialCharacters(password)) {
            return resources.getString(R.string.specialCharacterPasswordError);
        }
        // Weakness is tested only after every format rule has passed.
        if (isWeak(password)) {
            return resources.getString(R.string.simplePasswordError);
        }
        return null;
    }

    private boolean isWeak(String password) {
        return (isPalindrome(password) || hasIncrementedSequence(password) || hasMirrorValue(password));
    }

    //Следующие три метода используются для валидации на гипотетическое неудачное подобранное сочетание учетных данных
    private boolean isPalindrome(String password) {
        // "abba" and "aaaaaa" both match.
        StringBuilder builder = new StringBuilder(password);
        String reverseString = builder.reverse().toString();
        return reverseString.equals(password);
    }

    private boolean hasIncrementedSequence(String password) {
        try {
            // Assumes a non-empty password, which the earlier length check guarantees. "123456"
            // returns true. A '9' followed by anything returns false, since the expected "10"
            // never equals one character. A non-digit in a position that is parsed throws
            // NumberFormatException, caught as false.
            char previous = password.charAt(0);
            for (int i = 1; i < password.length(); i++) {
                String expectedValue = String.valueOf(Integer.valueOf(Character.toString(previous)) + 1);
                String actualValue = Character.toString(password.charAt(i));
                if (!expectedValue.equals(actualValue)) {
                    return false;
                }
                previous = password.charAt(i);

            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean hasMirrorValue(String password) {
        StringBuilder builder = new StringBuilder(password);
        // For even lengths the halves are equal: "aaabbb" splits into "aaa" and "bbb", both
        // palindromes, so it is weak. For odd lengths the right part takes the extra character,
        // e.g. "abacddc" splits into "aba" and "cddc".
        int halfIndex = password.length() / 2;
        String leftPart = builder.substring(0, halfIndex);
        String rightPart = builder.substring(halfIndex);
        return isPalindrome(leftPart) && isPalindrome(rightPart);
    }

}
