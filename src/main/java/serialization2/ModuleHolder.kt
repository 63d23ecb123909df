/*
 * Holds one shared PolymorphicModule, created on first access to the object.
 */
package serialization2

object ModuleHolder {
    val module = PolymorphicModule()
}
