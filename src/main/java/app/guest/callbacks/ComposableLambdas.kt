/*
 * Creates two shared values once, each from a number, a lambda object and false.
 */
package app.guest.callbacks

object ComposableLambdas {
    val emptyContentLambda: z1.i_2 = z1.i_2(-625312324, GuestVelsaVikText(), false)
    val profileItemLambda: z1.i_2 = z1.i_2(2043939206, ProfileItemLayoutContent(), false)
}
