package photoviewer3

class NameIdStateUpdater(
    private val textFieldState: l2.d0_2,
    private val nameState: p1.d2_2<String?>,
    private val idState: p1.d2_2<Long?>,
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
