/*
 * The global snapshot, which is never applied itself but moved forward through
 * ColorTheme.advanceGlobalSnapshot. Nested snapshots of both kinds are built through
 * ColorTheme.create with a block that takes a fresh ID from the shared counter. Nested activation
 * is reported as unsupported.
 */
package app.functional.util

/**
 * The global snapshot. It cannot be applied directly; it is advanced instead.
 */
class GlobalSnapshot(
    id: Long,
    invalid: SnapshotIdSet,
    readObserver: ((Any) -> Unit)?,
    writeObserver: ((Any) -> Unit)?
) : MutableSnapshot(id, invalid, readObserver, writeObserver) {

    override fun takeNestedSnapshot(
        readObserver: ((Any) -> Unit)?
    ): Snapshot {
        return ColorTheme.create(
            SnapshotBlock(0) { invalid: SnapshotIdSet ->
                val id: Long
                // The ID is read and the counter increased under ColorTheme.lock, so two nested
                // snapshots never share an ID.
                synchronized(ColorTheme.lock) {
                    id = ColorTheme.nextId
                    ColorTheme.nextId = id + 1
                }
                CacheReleasable(id, invalid, readObserver)
            }
        ) as Snapshot
    }

    override fun nestedActivated() {
        // Calls SnapshotErrors.unsupported() whenever a nested snapshot is activated or
        // deactivated.
        SnapshotErrors.unsupported()
    }

    override fun nestedDeactivated() {
        SnapshotErrors.unsupported()
    }

    override fun release() {
        // rejectOverwrite runs while holding the same lock that guards ID allocation.
        synchronized(ColorTheme.lock) { rejectOverwrite() }
    }

    override fun advance() {
        ColorTheme.advanceGlobalSnapshot()
    }

    override fun takeNestedMutableSnapshot(
        readObserver: ((Any) -> Unit)?,
        writeObserver: ((Any) -> Unit)?
    ): MutableSnapshot {
        return ColorTheme.create(
            SnapshotBlock(0) { invalid: SnapshotIdSet ->
                val id: Long
                synchronized(ColorTheme.lock) {
                    id = ColorTheme.nextId
                    ColorTheme.nextId = id + 1
                }
                MutableSnapshot(id, invalid, readObserver, writeObserver)
            }
        ) as MutableSnapshot
    }

    override fun apply(): SnapshotApplyResult = error(
        "Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot"
    )
}
