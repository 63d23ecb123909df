/*
 * Builds a text style from the start and end styles held by LocalThemeTypography and provides it
 * to content. invoke takes the span part (field a) and the paragraph part (field b) of both
 * styles. It combines each property pair with fraction through helper calls and fills in defaults
 * where a side is null. The resulting span and paragraph styles form one s3.c3_2, which is rebuilt
 * with to when flag is set. That style is handed with from and transform to
 * ContentStyleProvider.provide.
 */
package app.sheet

/**
 * fraction goes to every combining call, while from, to, flag and transform are used only at the
 * end.
 */
class TextStyleLerp(
    private val fraction: Float,
    private val from: Long,
    private val transform: (Any?, Any?) -> Unit,
    private val flag: Boolean,
    private val to: Long
) : Function2<p1.o_2, Int, Unit> {
    override fun invoke(composer: p1.o_2, changed: Int) {
        // The body runs only when composer.w accepts the low bit of changed and whether its low
        // two bits differ from 2. For example, changed = 2 gives the arguments 0 and false.
        if (composer.w(changed and 1, (changed and 3) != 2)) {
            val typography = LocalThemeTypography
            // Both the start and end styles come from the same ThemeTextStyles value.
            val start = (composer.r(typography) as ThemeTextStyles).startStyle
            val target = (composer.r(typography) as ThemeTextStyles).endStyle
            val fromSpanStyle = start.a
            val targetSpanStyle = target.a
            val fromForeground = fromSpanStyle.a
            val targetForeground = targetSpanStyle.a
            val fromIsBrush = fromForeground is d4.b_2
            // Default foreground, kept whenever a branch below yields no usable value.
            var foreground: d4.k_2 = d4.k_2.a_2.a
            // There are three cases: neither foreground is a d4.b_2, both are, or exactly one is.
            // Only the first case combines the .c() values directly.
            if (!fromIsBrush && targetForeground !is d4.b_2) {
                val interpolated = n2.l1_2.g(fromForeground.c(), targetForeground.c(), fraction)
                // 16L is the unspecified color value
                if (interpolated != 16L) {
                    foreground = d4.c_2(interpolated)
                }
            } else if (fromIsBrush && targetForeground is d4.b_2) {
                val fromBoxColor = fromForeground as d4.b_2
                val fromBrush = fromBoxColor.a
                val targetBoxColor = targetForeground as d4.b_2
                val interpolated = s3.r2_2.b(fraction, fromBrush, targetBoxColor.a) as n2.b1_2?
                val alphaInterpolated = g4.d_2.b(fromBoxColor.b, targetBoxColor.b, fraction)
                // A null brush result leaves the default foreground.
                if (interpolated != null) {
                    // An n2.v2_2 result becomes a d4.c_2 built from its a field and the combined
                    // alpha, unless that value is 16L.
                    if (interpolated is n2.v2_2) {
                        val solidColor = be.g1_2.a(interpolated.a, alphaInterpolated)
                        if (solidColor != 16L) {
                            foreground = d4.c_2(solidColor)
                        }
                    } else {
                        // Only n2.v2_2 and n2.o2_2 results are handled. Any other non-null type
                        // throws.
                        if (interpolated !is n2.o2_2) {
                            throw NoWhenBranchMatchedException()
                        }
                        foreground = d4.b_2(interpolated, alphaInterpolated)
                    }
                }
            } else {
                // Mixed case: exactly one side is a d4.b_2, so the whole foreground objects are
                // passed to s3.r2_2.b.
                foreground = s3.r2_2.b(fraction, fromForeground, targetForeground) as d4.k_2
            }
            val fontFamily = s3.r2_2.b(fraction, fromSpanStyle.f, targetSpanStyle.f) as w3.f_2?
            val fontSize = s3.r2_2.c(fromSpanStyle.b, targetSpanStyle.b, fraction)
            // A missing font weight on either side falls back to w3.o_2.i before the two are
            // combined.
            val fromFontWeight = fromSpanStyle.c ?: w3.o_2.i
            val targetFontWeight = targetSpanStyle.c ?: w3.o_2.i
            // The combined weight is clamped to 1..1000 before w3.o_2 wraps it, so a result of
            // 1100 becomes 1000.
            val fontWeight = w3.o_2(g4.d_2.c(fromFontWeight.b, fraction, targetFontWeight.b).coerceIn(1, 1000))
            val fontStyle = s3.r2_2.b(fraction, fromSpanStyle.d, targetSpanStyle.d) as w3.m_2?
            val fontSynthesis = s3.r2_2.b(fraction, fromSpanStyle.e, targetSpanStyle.e) as w3.n_2?
            val fontFeatureSettings = s3.r2_2.b(fraction, fromSpanStyle.g, targetSpanStyle.g) as String?
            val letterSpacing = s3.r2_2.c(fromSpanStyle.h, targetSpanStyle.h, fraction)
            // A null baseline shift on either side counts as 0.0f.
            val baselineShift = g4.d_2.b(fromSpanStyle.i?.a ?: 0.0f, targetSpanStyle.i?.a ?: 0.0f, fraction)
            // Missing geometric transforms fall back to d4.l_2.c, and the two fields of each
            // transform are combined separately.
            val fromTransform = fromSpanStyle.j ?: d4.l_2.c
            val targetTransform = targetSpanStyle.j ?: d4.l_2.c
            val geometricTransform = d4.l_2(
                g4.d_2.b(fromTransform.a, targetTransform.a, fraction),
                g4.d_2.b(fromTransform.b, targetTransform.b, fraction)
            )
            val localeList = s3.r2_2.b(fraction, fromSpanStyle.k, targetSpanStyle.k) as z3.c_2?
            val background = n2.l1_2.g(fromSpanStyle.l, targetSpanStyle.l, fraction)
            val textDecoration = s3.r2_2.b(fraction, fromSpanStyle.m, targetSpanStyle.m) as d4.i_2?
            val fromShadow = fromSpanStyle.n
            val targetShadow = targetSpanStyle.n
            // If neither side has a shadow, the result is null. If only one side has one, the
            // missing side is built from the present shadow, with its a field passed through
            // n2.j1_2.c with 0.0f. This way n2.r2_2.a is only called with two non-null shadows.
            val shadow: n2.q2_2? = if (fromShadow == null && targetShadow == null) {
                null
            }
            else if (fromShadow == null) {
                val nonNullTarget = targetShadow!!
                n2.r2_2.a(n2.q2_2(n2.j1_2.c(nonNullTarget.a, 0.0f), nonNullTarget.b, nonNullTarget.c), nonNullTarget, fraction)
            }
            else if (targetShadow == null) {
                n2.r2_2.a(fromShadow, n2.q2_2(n2.j1_2.c(fromShadow.a, 0.0f), fromShadow.b, fromShadow.c), fraction)
            }
            else {
                n2.r2_2.a(fromShadow, targetShadow, fraction)
            }
            val fromPlatformSpan = fromSpanStyle.o
            val targetPlatformSpan = targetSpanStyle.o
            // The result is null only when both sides are null. Otherwise the start span is used
            // as it is, or s3.d0_2.a when the start is null, so the target span is never combined.
            val platformSpan = if (fromPlatformSpan == null && targetPlatformSpan == null) {
                null
            }
            else {
                fromPlatformSpan ?: s3.d0_2.a
            }
            val drawStyle = s3.r2_2.b(fraction, fromSpanStyle.p, targetSpanStyle.p) as p2.f_2?
            val spanStyle = s3.p2_2(
                foreground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
                letterSpacing, d4.a_2(baselineShift), geometricTransform, localeList, background, textDecoration,
                shadow, platformSpan, drawStyle
            )
            val fromParagraphStyle = start.b
            val targetParagraphStyle = target.b
            // Values of this kind are wrapped in d4 types for s3.r2_2.b and read back through
            // field a afterward.
            val textAlign = (s3.r2_2.b(fraction, d4.h_2(fromParagraphStyle.a), d4.h_2(targetParagraphStyle.a)) as d4.h_2).a
            val textDirection = (s3.r2_2.b(fraction, d4.j_2(fromParagraphStyle.b), d4.j_2(targetParagraphStyle.b)) as d4.j_2).a
            val lineHeight = s3.r2_2.c(fromParagraphStyle.c, targetParagraphStyle.c, fraction)
            // Null text indents fall back to d4.m_2.c, and their two fields are combined one by
            // one.
            val fromIndent = fromParagraphStyle.d ?: d4.m_2.c
            val targetIndent = targetParagraphStyle.d ?: d4.m_2.c
            val textIndent = d4.m_2(
                s3.r2_2.c(fromIndent.a, targetIndent.a, fraction),
                s3.r2_2.c(fromIndent.b, targetIndent.b, fraction)
            )
            val fromPlatformParagraph = fromParagraphStyle.e
            val targetPlatformParagraph = targetParagraphStyle.e
            // The result is null only when both sides are null. s3.c0_2.c is used for a missing
            // side.
            val platformParagraph: s3.c0_2? = if (fromPlatformParagraph == null && targetPlatformParagraph == null) {
                null
            }
            else {
                val startPlatform = fromPlatformParagraph ?: s3.c0_2.c
                val endPlatform = targetPlatformParagraph ?: s3.c0_2.c
                // The fields are combined only when the a fields differ. If both a fields are
                // equal, startPlatform is kept unchanged, including its b field.
                if (startPlatform.a != endPlatform.a) {
                    val mode = (s3.r2_2.b(fraction, s3.l_2(startPlatform.b), s3.l_2(endPlatform.b)) as s3.l_2).a
                    val enabled = s3.r2_2.b(fraction, startPlatform.a, endPlatform.a) as Boolean
                    s3.c0_2(mode, enabled)
                }
                else {
                    startPlatform
                }
            }
            val lineHeightStyle = s3.r2_2.b(fraction, fromParagraphStyle.f, targetParagraphStyle.f) as d4.f_2?
            val lineBreak = (s3.r2_2.b(fraction, d4.e_2(fromParagraphStyle.g), d4.e_2(targetParagraphStyle.g)) as d4.e_2).a
            val hyphens = (s3.r2_2.b(fraction, d4.d_2(fromParagraphStyle.h), d4.d_2(targetParagraphStyle.h)) as d4.d_2).a
            val textMotion = s3.r2_2.b(fraction, fromParagraphStyle.i, targetParagraphStyle.i) as d4.n_2?
            val paragraphStyle = s3.z_2(
                textAlign, textDirection, lineHeight, textIndent, platformParagraph, lineHeightStyle,
                lineBreak, hyphens, textMotion
            )
            // The span and paragraph parts are joined into one s3.c3_2.
            var textStyle = s3.c3_2(spanStyle, paragraphStyle)
            // With flag set, s3.c3_2.a rebuilds the style with to as its second argument. The
            // remaining arguments are zeros, nulls and a fixed final int.
            if (flag) {
                textStyle = s3.c3_2.a(textStyle, to, 0L, null, null, null, 0L, 0, 0L, null, null, 16777214)
            }
            // from, the built style and transform go to ContentStyleProvider.provide together with
            // this composer.
            ContentStyleProvider.provide(from, textStyle, transform, composer, 384, 0)
        } else {
            // Runs when composer.w rejects the call, so nothing is built or provided.
            composer.P()
        }
    }

}
