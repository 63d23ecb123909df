/*
 * Subclass of b_2, built with false, whose three overrides register and resolve nothing;
 * ModuleHolder keeps the shared instance.
 */
package serialization2

import ag.b_2
import collections.w_2

/**
 * Модуль без зарегистрированных сериализаторов: любой поиск возвращает null.
 */
class PolymorphicModule : b_2(false) {
    val primary = w_2.b
    val secondary = w_2.b
    val tertiary = w_2.b
    val quaternary = w_2.b

    override fun k0(builder: qq.u_2) {
        // Модуль пуст, передавать нечего.
    }

    override fun <T : Any> o0(kClass: ln.d_2<T>, typeArgumentsSerializers: List<kq.b_2<*>>): kq.b_2<T>? {
        return null
    }

    override fun <T : Any> q0(baseClass: ln.d_2<in T>, value: T): kq.f_2<T>? {
        // j is checked first, yet every path returns null because the when holds only an else
        // branch.
        if (!baseClass.j(value)) return null
        return when (baseClass) {
            else -> null
        }
    }
}
