/*
 * Checks a proposed user name against rules in a fixed order and returns the localized error
 * message for the first rule it breaks, or null when the name passes; the messages and the list of
 * forbidden names come from app resources.
 */
package account;

import android.content.res.Resources;

import java.util.Arrays;
import java.util.regex.Pattern;

import mint.dating.R;

public final class UserNameValidator {
  public final Resources resources;
  public final String[] forbiddenNames;

  public UserNameValidator(Resources resources) {
    this.resources = resources;
    // Read once, at construction.
    this.forbiddenNames = resources.getStringArray(R.array.forbiddenUserNames);
  }

  public final String validate(String userName) {
    Resources res;

    res = this.resources;
    if (userName == null) {
      return res.getString(R.string.emptyUserNameError);
    }
    if (userName.isEmpty()) {
      return res.getString(R.string.emptyUserNameError);
    }
    // Accepted lengths are 2 to 16 characters inclusive, counted in UTF-16 units.
    if (userName.length() < 2) {
      return res.getString(R.string.minLengthUserNameError);
    }
    if (userName.length() > 16) {
      return res.getString(R.string.maxLengthUserNameError);
    }
    // Any digit anywhere rejects the name, e.g. "Anna1".
    if (userName.matches(".*[0-9].*")) {
      return res.getString(R.string.onlyNumbersUserNameError);
    }
    if (userName.matches(".*[" + Pattern.quote("!@#$%^&*()_{}[]?.,/\\|-=+\"''~:;<>") + "].*")) {
      return res.getString(R.string.specialCharacterUserNameError);
    }
    // split drops trailing empty parts, so "Ann Marie" gives two parts and passes, while "A B C"
    // gives three and fails.
    if (userName.split(" ").length > 2) {
      return res.getString(R.string.forbiddenUserNameManyWords);
    }
    // Allows Latin letters, Cyrillic а-я and А-Я plus Ё and ё, with at most one space between two
    // runs of letters.
    if (!userName.matches("^[a-zA-Z\u0430-\u044f\u0410-\u042f\u0401\u0451]* ?[a-zA-Z\u0430-\u044f\u0410-\u042f\u0401\u0451]*$")) {
      return res.getString(R.string.forbiddenLanguageUserNameError);
    }
    // Exact, case-sensitive match against the resource list.
    if (Arrays.asList(this.forbiddenNames).contains(userName)) {
      return res.getString(R.string.forbiddenUserNameError);
    }
    return null;
  }
}
