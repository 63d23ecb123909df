/*
 * Unwraps a type marker through classifier and captured-projection layers, tracks visited type
 * constructors in one shared seen set and adjusts nullability at each level, and checks values
 * against a closed-segment sentinel by identity.
 */
package app.util

import app.payment.threeds.TypeUnwrapper
import app.types2.KotlinType
import app.types2.TypeConstructor
import capture.CapturedTypeUtils
import com.google.android.gms.internal.measurement.hc_2
import descriptors.ClassifierDescriptor2
import kotlin.jvm.internal.d0_2
import markers.SimpleTypeMarker
import markers.TypeMarker
import rendering.TypeRenderer
import segments.Segment
import segments.SegmentSymbols
import typesystem.ClassicTypeSystem
import typesystem.TypeSystemHolder

object TypeSystemUtils : ValueSupplier {
    // The seen set stops the recursion on cyclic type constructors.
    fun unwrapRecursively(type: TypeMarker, seenSet: HashSet<TypeConstructor>): TypeMarker? {
        val typeCtor = TypeSystemHolder.instance.typeConstructor(type)
        // A repeated constructor returns null, and every level passes that null up unchanged;
        // entries stay in the set afterwards, so reusing a set makes later calls on those
        // constructors return null.
        if (!seenSet.add(typeCtor)) return null
        val classifier = ClassicTypeSystem.instance.classifierOf(typeCtor)
            ?: return if (ClassicTypeSystem.instance.isIntersection(typeCtor)) {
                if (type !is KotlinType) {
                    val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(type).append(", ")
                    val message = TypeRenderer.describe(d0_2.a, type.javaClass, builder)
                    throw IllegalArgumentException(message.toString())
                }
                val underlying = CapturedTypeUtils.getCapturedProjection(type) ?: return null
                val unwrapped = unwrapRecursively(underlying, seenSet) ?: return null
                val wasNullable = ClassicTypeSystem.instance.isMarkedNullable(type)
                // A non-nullable input returns the unwrapped type as is; for a nullable input, a
                // result that is neither nullable nor dynamic-flexible goes through notNullable,
                // and otherwise the input type itself is returned.
                if (!wasNullable) {
                    unwrapped
                } else if (!ClassicTypeSystem.instance.isMarkedNullable(unwrapped) && (unwrapped !is SimpleTypeMarker || !ClassicTypeSystem.instance.isDynamicFlexible(unwrapped))) {
                    TypeSystemHolder.instance.notNullable(unwrapped)
                } else type
            } else type
        // Only ClassifierDescriptor2 classifiers can be unwrapped; any other classifier raises
        // IllegalArgumentException naming the classifier and its class.
        if (classifier !is ClassifierDescriptor2) {
            val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ").append(classifier).append(", ")
            val message = TypeRenderer.describe(d0_2.a, classifier.javaClass, builder)
            throw IllegalArgumentException(message.toString())
        }
        val underlying = TypeUnwrapper.unwrapClassifier(classifier)
        val unwrappedTypeOrNull = unwrapRecursively(underlying, seenSet) ?: return null
        val isNullabilityPreserved = ClassicTypeSystem.instance.isIntersection(TypeSystemHolder.instance.typeConstructor(underlying)) || (underlying is SimpleTypeMarker && ClassicTypeSystem.instance.isDynamicFlexible(underlying))
        // A dynamic-flexible result for a nullable input maps to notNullable of the underlying
        // type when that type is an intersection or dynamic-flexible; a definitely-not-null simple
        // input passes a non-nullable result through notNullable.
        return when {
            unwrappedTypeOrNull is SimpleTypeMarker && ClassicTypeSystem.instance.isDynamicFlexible(unwrappedTypeOrNull) && ClassicTypeSystem.instance.isMarkedNullable(type) && isNullabilityPreserved -> TypeSystemHolder.instance.notNullable(underlying)
            !ClassicTypeSystem.instance.isMarkedNullable(unwrappedTypeOrNull) && type is SimpleTypeMarker && ClassicTypeSystem.instance.isDefinitelyNotNull(type) -> TypeSystemHolder.instance.notNullable(unwrappedTypeOrNull)
            else -> unwrappedTypeOrNull
        }
    }

    fun getSegment(value: Any?): Segment {
        // The closed sentinel raises IllegalStateException, and any other non-Segment value fails
        // the cast with ClassCastException.
        if (value === SegmentSymbols.closed) {
            throw IllegalStateException("Does not contain segment")
        }
        return value as Segment
    }

    fun isClosed(value: Any?): Boolean = value === SegmentSymbols.closed

    override fun get(): Any? {
        val flags = Defaults.flags
        return hc_2.c.get().c0()
    }
}
