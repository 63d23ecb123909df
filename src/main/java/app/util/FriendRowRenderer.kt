/*
 * Renders one friend row. FriendData is mapped to a ProfileVO, open and optional remove callbacks
 * are built from it and reused while their inputs stay the same, profileOverlay shows the profile
 * with a messages row, and a divider follows. The companion also converts long durations between
 * xp.d_2 units, with a clamped millisecond path.
 */
package app.util

import app.compose.state.Dividers
import app.friends.dialog.FriendActionRow
import app.friends.dialog.FriendRowRestart
import app.friends.dialog.OpenProfileAction
import app.friends.dialog.RemoveFriendAction
import app.profile.view.ProfileOverlayKt
import app.vo.ProfileMapper
import app.vo.ProfileVO
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import ru.dalmenix.search2.data.FriendData

class FriendRowRenderer : FlagSupplier, vg.e_2<Any?> {

    override fun a(container: vg.z_2): Any? = AnalyticsConnectorRegistrar.zza(container)

    override fun zza(): Any? {
        val flags = FlagRegistry.flags
        return com.google.android.gms.internal.measurement.hc_2.c.get().o0().toInt()
    }

    companion object {
        @JvmField
        val INSTANCE = FriendRowRenderer()

        @JvmField
        val ALT_INSTANCE = FriendRowRenderer()

        @JvmStatic
        fun renderFriendRow(
            data: FriendData,
            allowRemove: Boolean,
            openProfile: (ProfileVO) -> Unit,
            openMessages: (ProfileVO) -> Unit,
            removeFromFriend: (ProfileVO) -> Unit,
            composer: p1.o_2,
            changed: Int,
        ) {
            val restartComposer = composer.j(-1965466652)
            // Each parameter owns a bit slot (data 6, allowRemove 0x30, openProfile 0x180,
            // openMessages 0xc00, removeFromFriend 0x6000), and the composer is asked only when
            // the caller left that slot zero.
            var dirty = if ((changed and 6) == 0) {
                (if (restartComposer.I(data)) 4 else 2) or changed
            } else {
                changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (restartComposer.c(allowRemove)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (restartComposer.I(openProfile)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (restartComposer.I(openMessages)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (restartComposer.I(removeFromFriend)) 16384 else 8192)
            }
            // Rebuilding is skipped only when bit 0 is clear and every slot holds its lower value:
            // 2 + 16 + 128 + 1024 + 8192 = 9362.
            if (restartComposer.w(dirty and 1, (dirty and 0x2493) != 9362)) {
                val dataChanged = restartComposer.X(data)
                var rememberedProfile = restartComposer.G()
                val empty = p1.o_2.a_2.a
                // ProfileMapper.toVO runs again only when X(data) reports true or nothing was
                // stored.
                if (dataChanged || rememberedProfile === empty) {
                    rememberedProfile = ProfileMapper.toVO(data.profileData, true)
                    restartComposer.x(rememberedProfile)
                }
                val profile = rememberedProfile as ProfileVO
                // A slot value of 256 means openProfile changed, so a new OpenProfileAction
                // replaces the stored one; a different profile does the same.
                val openChanged = ((dirty and 0x380) == 256) or restartComposer.X(profile)
                var rememberedAction = restartComposer.G()
                if (openChanged || rememberedAction === empty) {
                    rememberedAction = OpenProfileAction(openProfile, profile)
                    restartComposer.x(rememberedAction)
                }
                val action = rememberedAction as () -> Unit
                val removeAction: (() -> Unit)?
                if (allowRemove) {
                    restartComposer.Y(72502216)
                    val removeChanged = ((dirty and 0xe000) == 16384) or restartComposer.X(profile)
                    var rememberedRemove = restartComposer.G()
                    if (removeChanged || rememberedRemove === empty) {
                        rememberedRemove = RemoveFriendAction(removeFromFriend, profile)
                        restartComposer.x(rememberedRemove)
                    }
                    removeAction = rememberedRemove as () -> Unit
                    restartComposer.S()
                } else {
                    restartComposer.Y(72560930)
                    restartComposer.S()
                    removeAction = null
                }
                ProfileOverlayKt.profileOverlay(
                    profile,
                    action,
                    removeAction,
                    false,
                    z1.j_2.c(1201111503, restartComposer, FriendActionRow(openMessages, profile)),
                    restartComposer,
                    196608,
                    24,
                )
                // Every call draws one half-width divider after its row.
                Dividers.HalfWidthDivider(null, restartComposer, 0, 1)
            } else {
                restartComposer.P()
            }
            val scope = restartComposer.m()
            if (scope != null) {
                // The restart object gets the raw arguments and the caller's changed bits, not
                // dirty.
                scope.d = FriendRowRestart(data, allowRemove, openProfile, openMessages, removeFromFriend, changed)
            }
        }

        /**
         * convertUnit and convertUnitRaw evaluate the same expression, so they always agree.
         */
        @JvmStatic
        fun convertUnit(value: Long, sourceUnit: xp.d_2, targetUnit: xp.d_2): Long =
            targetUnit.b.convert(value, sourceUnit.b)

        @JvmStatic
        fun convertUnitRaw(value: Long, sourceUnit: xp.d_2, targetUnit: xp.d_2): Long =
            targetUnit.b.convert(value, sourceUnit.b)

        /**
         * Converts [value] of [unit] to milliseconds, saturating at 4611686018427387903.
         */
        @JvmStatic
        fun toMillisClamped(value: Long, unit: xp.d_2): Long {
            // Ordinals 2 to 6 map to 1, 1000, 60000, 3600000 and 86400000; any other ordinal
            // throws before value is examined.
            val multiplier = when (unit.ordinal) {
                2 -> 1L
                3 -> 1000L
                4 -> 60000L
                5 -> 3600000L
                6 -> 86400000L
                else -> throw IllegalStateException("Wrong unit for millisMultiplier: $unit")
            }
            if (value == 0L) {
                return 0L
            }
            if (value == 1L) {
                if (multiplier <= 4611686018427387903L) {
                    return multiplier
                }
            } else if (multiplier == 1L) {
                if (value <= 4611686018427387903L) {
                    return value
                }
            } else {
                // Estimate the bit length of the product to detect overflow
                val bits = 128 - java.lang.Long.numberOfLeadingZeros(value) -
                    java.lang.Long.numberOfLeadingZeros(multiplier)
                // The product's bit length is at most the sum of both lengths; for 5 minutes, 128
                // − 61 − 48 = 19 bits, so 300000 is returned directly.
                if (bits < 63) {
                    return value * multiplier
                }
                // At exactly 63 bits the product still fits in a signed Long, so it is compared
                // with the cap; anything above 63 bits returns the cap.
                if (bits <= 63) {
                    val product = value * multiplier
                    if (product <= 4611686018427387903L) {
                        return product
                    }
                }
            }
            return 4611686018427387903L
        }
    }
}
