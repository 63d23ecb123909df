package photoviewer3

class ClearValueCoroutine(
    private val queryState: p1.d2_2<String?>,
) : suspend (zp.f0_2) -> Unit {
    override suspend fun invoke(scope: zp.f0_2) {
        // Clears to null rather than to an empty string.
        queryState.value = null
    }
}
