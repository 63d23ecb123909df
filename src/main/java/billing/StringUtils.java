package billing;

/**
 * Puts the text of value between the two strings, so ("id=", ",x", true) gives "id=true,x". A null
 * prefix throws NullPointerException, while a null suffix appends "null".
 */
public final class StringUtils {
    public static String concat(String prefix, String suffix, boolean value){
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

}
