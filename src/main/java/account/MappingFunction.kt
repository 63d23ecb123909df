package account

/**
 * Told once LpMessageService.loadCompressedCall has loaded the signals of a push too large to carry
 * them and handled them (true), or could not load them (false).
 */
fun interface MappingFunction {
    fun onLoaded(loaded: Boolean)
}
