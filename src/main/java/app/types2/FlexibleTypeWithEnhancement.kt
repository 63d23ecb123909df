/*
 * Pairs a flexible type with an enhanced type kept next to it. Bounds and the delegate come from
 * the origin, while refinement, attribute changes and nullability changes produce new wrappers so
 * the enhancement stays with the result. Rendering shows either the enhancement or the origin,
 * depending on a renderer option.
 */
package app.types2

import app.renderer.DescriptorRenderer
import app.types2.checker.KotlinTypeRefiner
import app.util.TypeOriginUtils

class FlexibleTypeWithEnhancement(
    override val origin: FlexibleType,
    override val enhancement: KotlinType
) : FlexibleType(origin.lowerBound, origin.upperBound), EnhancedTypeMarker {
    override val delegate: SimpleType
        get() = origin.delegate

    override fun refine(kotlinTypeRefiner: KotlinTypeRefiner): KotlinType {
        // Both types are refined. The cast requires the refiner to return a flexible type for a
        // flexible origin; anything else throws ClassCastException.
        return FlexibleTypeWithEnhancement(
            kotlinTypeRefiner.refineType(origin) as FlexibleType,
            kotlinTypeRefiner.refineType(enhancement)
        )
    }

    override fun refineType(kotlinTypeRefiner: KotlinTypeRefiner): UnwrappedType {
        return FlexibleTypeWithEnhancement(
            kotlinTypeRefiner.refineType(origin) as FlexibleType,
            kotlinTypeRefiner.refineType(enhancement)
        )
    }

    override fun replaceAttributes(newAttributes: TypeAttributes): UnwrappedType {
        // Only the origin gets the new attributes; the enhancement is carried over unchanged.
        return TypeOriginUtils.rewrapWithOrigin(
            origin.replaceAttributes(newAttributes),
            enhancement
        )
    }

    override fun withNullability(nullable: Boolean): UnwrappedType{
        return TypeOriginUtils.rewrapWithOrigin(
            origin.withNullability(nullable),
            enhancement.unwrap().withNullability(nullable)
        )
    }

    override fun renderWithEnhancement(renderer: DescriptorRenderer, options: DescriptorRenderer): String {
        return if (options.options.enhancedTypes) {
            renderer.renderType(enhancement)
        } else {
            // Without the option, rendering is left to the origin, which may hold an enhancement
            // of its own.
            origin.renderWithEnhancement(renderer, options)
        }
    }

    override fun toString(): String {
        return "[@EnhancedForWarnings($enhancement)] $origin"
    }
}
