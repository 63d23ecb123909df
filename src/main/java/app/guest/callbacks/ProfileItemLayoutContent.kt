/*
 * Draws one profile item inside a composition, using the receiver, composer and change bits it is
 * called with. When the change bits do not lead to skipping, it builds a layout node with several
 * values set on it. It then emits three children in order: the profile-of-the-day icon, a Divider,
 * and the content held in ComposableLambdas.emptyContentLambda. The value passed with that content
 * depends on x0_2.c.
 */
package app.guest.callbacks

import app.ui.x0_2
import app.ui.y1_2
import app.util.Divider
import app.layout.e3_2
import app.layout.i3_2
import app.sheet.q0_2
import kotlin.Unit
import mint.dating.R
import androidx.compose.runtime.o_2
import androidx.compose.runtime.x4_2
import androidx.compose.runtime.z_2

class ProfileItemLayoutContent : en.o_2 {
   override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any {
        val receiver = p0 as e3_2
        val composer = p1 as o_2
        val changed = p2 as Int
        // The body runs only when w accepts these bits of changed; otherwise the else branch calls
        // P and returns.
        if (composer.w(changed and 1, (changed and 17) != 16)) {
           val companion = g2.h_2.a_2.b
           val modifier = i3_2.c(companion, 1.0F)
           val center = i0.a0_2.a(i0.f_2.e, g2.b_2.a_2.o, composer, 54)
           // Long.hashCode folds the Long from q into an Int by XOR of its high and low halves, so
           // a small value such as 5 stays 5.
           val keyHash = java.lang.Long.hashCode(composer.q())
           val currentCompositeKeyHash = composer.u()
           val materialized = g2.g_2.c(modifier, composer)
           val set = h3.g_2.a_2.b_5
           // The body needs l to return non-null; on null, hp.e0_2.d is called and a
           // NullPointerException is thrown before anything is emitted.
           if (composer.l() == null) {
              hp.e0_2.d()
              throw NullPointerException()
           } else {
              composer.M()
              // The result of h decides whether O is called with set or v is called, before the
              // values are applied.
              if (composer.h()) {
                 composer.O(set)
              } else {
                 composer.v()
              }

              // Four values, center, currentCompositeKeyHash, keyHash and materialized, are each
              // passed to x4_2.b with their own h3.g_2.a_2 key, and x4_2.a is called with h
              // between the third and fourth.
              x4_2.b(
                  h3.g_2.a_2.f_4,
                  center,
                  composer
               )
              x4_2.b(
                  h3.g_2.a_2.e_4,
                  currentCompositeKeyHash,
                  composer
               )
              val integer = keyHash
              x4_2.b(
                  h3.g_2.a_2.g,
                  integer,
                  composer
               )
              x4_2.a(composer, h3.g_2.a_2.h)
              x4_2.b(
                  h3.g_2.a_2.d_4,
                  materialized,
                  composer
               )
              // The drawable is loaded through n3.c_2.a and passed with a 28.0F size modifier and
              // the constants 440 and 120.
              y1_2.a(
                  n3.c_2.a(R.drawable.icn_28_profile_of_the_day, 0, composer),
                  null,
                  i3_2.k(companion, 28.0F),
                  null,
                  null,
                  0.0F,
                  null,
                  composer,
                  440,
                  120
               )
              Divider.a(i3_2.e(companion, 4.0F), composer)
              // x0_2.c picks the number passed to q0_2.a.a: 0.4F when it returns true, 0.3F
              // otherwise.
              z_2.a(q0_2.a.a(
                  if (x0_2.c(composer)) 0.4F else 0.3F), ComposableLambdas.emptyContentLambda, composer, 56)
              // z is called only on the non-null path, after all three children.
              composer.z()
              return Unit
           }
        } else {
           composer.P()
           return Unit
        }
   }
}
