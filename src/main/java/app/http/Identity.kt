package app.http

class Identity : (Any?) -> Any? {

    /**
     * Returns its argument unchanged. The shared identity instance holds no state, so one is
     * enough.
     */
    override fun invoke(v1: Any?): Any? = v1

    companion object {
        val identity: Identity = Identity()
    }
}
