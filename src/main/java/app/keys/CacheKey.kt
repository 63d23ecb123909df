/*
 * A key whose equality and hash cover config, merchantId and mode, so keys built from equal parts
 * match in hash-based maps.
 */
package app.keys

import settings.Config
import settings.Mode

public class CacheKey(
  public val config: Config,
  public val merchantId: String?,
  public val mode: Mode
) : CacheKeyBase() {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CacheKey) return false
    if (config != other.config) return false
    if (merchantId != other.merchantId) return false
    if (mode != other.mode) return false
    return true
  }

  override fun hashCode(): Int {
    var result = config.hashCode()
    // A null merchantId hashes as 0, which fits equals treating two null ids as equal.
    result = 31 * result + (merchantId?.hashCode() ?: 0)
    result = 31 * result + mode.hashCode()
    return result
  }
}
