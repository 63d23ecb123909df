package billing;

/**
 * Puts the text of b between the two strings, so ("id=", ",x", true) gives "id=true,x". A null
 * str1 throws NullPointerException, while a null str2 appends "null".
 */
public final class StringUtils {
    public static String concat(String str1, String str2, boolean b){
        return new StringBuilder(str1).append(b).append(str2).toString();
    }

}
