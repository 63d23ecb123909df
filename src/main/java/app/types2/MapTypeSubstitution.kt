/*
 * Substitutes type constructors by direct map lookup; a missing key gives null, and captured types
 * are never approximated.
 */
package app.types2

class MapTypeSubstitution(val map: Map<TypeConstructor, TypeProjection>) : TypeSubstitution() {
    override fun approximateCapturedTypes(): Boolean = false

    override fun isEmptySubstitution(): Boolean = map.isEmpty()

    override fun getReplacement(key: TypeConstructor): TypeProjection? = map[key]
}
