package app.restorepassword

// Kind 0 finishes the reset, kind 1 forwards the entered text, other kinds apply an animated value to a graphics layer.
class ActionHandler(val kind: Int, val target: Any) : Function1<Any?, Unit> {
    override fun invoke(v: Any?) {
        when (kind) {
            0 -> {
                val f = target as ru.dalmenix.search2.activities.restorepassword.RestorePasswordFragment
                f.onResetComplete()
            }
            1 -> {
                // The generic cast is unchecked, so a wrong target fails only when invoked. v must
                // be a String.
                val f = target as Function1<ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2.BirthYearChanged, Unit>
                f(ru.dalmenix.search2.activities.restorepassword2.RestorePasswordEvent2.BirthYearChanged(v as String))
            }
            else -> {
                // a.e() is read separately for each call and must be a Number each time.
                val a = target as y.c_2<*, *>
                val v = v as n2.v1_2
                v.n((a.e() as Number).toFloat())
                v.z((a.e() as Number).toFloat())
            }
        }
    }
}
