package photoviewer3

class NameIdStateUpdater(
    private val textFieldState: l2.d0_2,
    private val nameState: androidx.compose.runtime.MutableState<String?>,
    private val idState: androidx.compose.runtime.MutableState<Long?>,
) : (String, Long) -> Unit {
    override fun invoke(
        name: String,
        id: Long,
    ) {
        nameState.value = name
        idState.value = id
        // This runs only after both name and id have been stored.
        l2.d0_2.a(textFieldState)
    }
}
