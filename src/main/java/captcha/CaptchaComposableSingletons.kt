/*
 * Holds three shared values, each built once by z1.i_2 from a fixed number, a content object and
 * false.
 */
package captcha

import app.calls.IconContent

internal object CaptchaComposableSingletons {
    val lambda1 = z1.i_2(-1241839192, RefreshIconContent(), false)
    val lambda2 = z1.i_2(-1960959803, CaptchaDialogContent2(), false)
    val lambda3 = z1.i_2(-1403056143, IconContent(1), false)
}
