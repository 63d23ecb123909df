/*
 * Holds two lambdas that z1.i_2 builds from GenderErrorContent and DropDownArrowIconContent.
 */
package app.settings

object ComposeLambdas {
    val genderErrorLambda = z1.i_2(-1497666606, GenderErrorContent(), false)
    val secondaryLambda = z1.i_2(540861825, DropDownArrowIconContent(), false)
}
