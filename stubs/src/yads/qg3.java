// Stand-in for an internal, obfuscated class of the Yandex Mobile Ads SDK (not served by any registry): only its name is used.
package yads;

public class qg3 {
}
