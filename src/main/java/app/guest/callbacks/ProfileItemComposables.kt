/*
 * Creates one shared value from a number, a GuestsMoreHint object and false.
 */
package app.guest.callbacks

object ProfileItemComposables {
   val profileItemDefaultLambda: z1.i_2 = z1.i_2(1060034710, GuestsMoreHint(),
              false)
}
