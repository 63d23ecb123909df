/*
 * Holds an insertion-ordered map from keys to URI strings.
 */
package payment2

internal class UriMapHolder(val uris: LinkedHashMap<String, String>)
