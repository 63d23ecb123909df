/*
 * Returns a value chosen by a kind code, casting target to the type that branch needs. The options
 * are the fragment's list type argument, a shared disk cache built on first use, tq3.B1's result,
 * or setting a flag to false and returning Unit.
 */
package app.calls

import ru.dalmenix.search2.data.enums.CallPermissionsListType
import ru.dalmenix.search2.activities.calls.CallBlacklistFragment
import yads.tq3

class SwitchedSupplier(
    private val kind: Int,
    private val target: Any,
) : Function0<Any> {
  public override fun invoke(): Any = when (kind) {
    0 -> {
      val fragment = target as CallBlacklistFragment
      fragment.requireArguments().getSerializable("TYPE_ARG") as CallPermissionsListType
    }
    1 -> {
      val builder = target as r8.e_2.a_2
      val context = builder.a
      // The lock lets only one caller build the cache. Later calls get the instance stored in
      // h9.p_2.b.
      synchronized(h9.p_2.a) {
        var diskCache = h9.p_2.b
        if (diskCache == null) {
          val cacheBuilder = u8.a_2.a_3()
          // Fails with IllegalStateException if the context has no cache directory.
          val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
          cacheDir.mkdirs()
          val file = cn.h_2.c(cacheDir)
          cacheBuilder.a = vq.p_2.a_2.b(file)
          diskCache = cacheBuilder.a()
          h9.p_2.b = diskCache
        }
        diskCache
      }
    }
    2 -> {
      tq3.B1(target as tq3)
    }
    else -> {
      (target as y.n_2).g = false
      Unit
    }
  }
}
