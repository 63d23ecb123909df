/*
 * Builds thirty fixed text styles, numbered one to thirty, each derived from
 * DefaultTextStyles.defaultStyle. Every entry copies that base and replaces the same five
 * attributes (line height, weight, family, size and letter spacing) with the TextStyle1 members
 * whose numeric suffix matches the entry's ordinal word. platformStyle and lineHeightStyle
 * therefore come from the base unchanged in all thirty. No entry reads another entry; each depends
 * only on the base and on TextStyle1.
 */
package ui.typography

/**
 * As a Kotlin object, TextStyles initializes all thirty properties together, top to bottom, the
 * first time any of them is read. That first read also forces DefaultTextStyles to initialize
 * first, and every later read returns the same stored instance.
 */
object TextStyles {

    /**
     * Arguments not passed to copy keep the base's values. A change to defaultStyle's
     * platformStyle or lineHeightStyle therefore reaches all thirty entries, while a change there
     * to one of the five overridden attributes reaches none of them.
     */
    val textStyleOne = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight1,
        fontWeight = TextStyle1.fontWeight1,
        fontFamily = TextStyle1.fontFamily1,
        fontSize = TextStyle1.fontSize1,
        letterSpacing = TextStyle1.letterSpacing1
    )

    /**
     * The ordinal word and the TextStyle1 suffix must agree: Two pairs with lineHeight2,
     * fontWeight2 and so on. A mismatched suffix still compiles whenever that member exists, and
     * silently gives this entry another entry's metrics.
     */
    val textStyleTwo = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight2,
        fontWeight = TextStyle1.fontWeight2,
        fontFamily = TextStyle1.fontFamily2,
        fontSize = TextStyle1.fontSize2,
        letterSpacing = TextStyle1.letterSpacing2
    )

    val textStyleThree = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight3,
        fontWeight = TextStyle1.fontWeight3,
        fontFamily = TextStyle1.fontFamily3,
        fontSize = TextStyle1.fontSize3,
        letterSpacing = TextStyle1.letterSpacing3
    )

    val textStyleFour = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight4,
        fontWeight = TextStyle1.fontWeight4,
        fontFamily = TextStyle1.fontFamily4,
        fontSize = TextStyle1.fontSize4,
        letterSpacing = TextStyle1.letterSpacing4
    )

    val textStyleFive = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight5,
        fontWeight = TextStyle1.fontWeight5,
        fontFamily = TextStyle1.fontFamily5,
        fontSize = TextStyle1.fontSize5,
        letterSpacing = TextStyle1.letterSpacing5
    )

    val textStyleSix = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight6,
        fontWeight = TextStyle1.fontWeight6,
        fontFamily = TextStyle1.fontFamily6,
        fontSize = TextStyle1.fontSize6,
        letterSpacing = TextStyle1.letterSpacing6
    )

    val textStyleSeven = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight7,
        fontWeight = TextStyle1.fontWeight7,
        fontFamily = TextStyle1.fontFamily7,
        fontSize = TextStyle1.fontSize7,
        letterSpacing = TextStyle1.letterSpacing7
    )

    val textStyleEight = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight8,
        fontWeight = TextStyle1.fontWeight8,
        fontFamily = TextStyle1.fontFamily8,
        fontSize = TextStyle1.fontSize8,
        letterSpacing = TextStyle1.letterSpacing8
    )

    val textStyleNine = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight9,
        fontWeight = TextStyle1.fontWeight9,
        fontFamily = TextStyle1.fontFamily9,
        fontSize = TextStyle1.fontSize9,
        letterSpacing = TextStyle1.letterSpacing9
    )

    /**
     * Worked example of the mapping: textStyleTen reads lineHeight10, fontWeight10, fontFamily10,
     * fontSize10 and letterSpacing10. Its platformStyle is PlatformStyleDefaults.platformStyle,
     * inherited through the base.
     */
    val textStyleTen = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight10,
        fontWeight = TextStyle1.fontWeight10,
        fontFamily = TextStyle1.fontFamily10,
        fontSize = TextStyle1.fontSize10,
        letterSpacing = TextStyle1.letterSpacing10
    )

    val textStyleEleven = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight11,
        fontWeight = TextStyle1.fontWeight11,
        fontFamily = TextStyle1.fontFamily11,
        fontSize = TextStyle1.fontSize11,
        letterSpacing = TextStyle1.letterSpacing11
    )

    val textStyleTwelve = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight12,
        fontWeight = TextStyle1.fontWeight12,
        fontFamily = TextStyle1.fontFamily12,
        fontSize = TextStyle1.fontSize12,
        letterSpacing = TextStyle1.letterSpacing12
    )

    val textStyleThirteen = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight13,
        fontWeight = TextStyle1.fontWeight13,
        fontFamily = TextStyle1.fontFamily13,
        fontSize = TextStyle1.fontSize13,
        letterSpacing = TextStyle1.letterSpacing13
    )

    val textStyleFourteen = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight14,
        fontWeight = TextStyle1.fontWeight14,
        fontFamily = TextStyle1.fontFamily14,
        fontSize = TextStyle1.fontSize14,
        letterSpacing = TextStyle1.letterSpacing14
    )

    /**
     * Declaration order inside the object changes no value, because no entry refers to another. If
     * an entry ever copies an earlier entry instead of the base, it has to stay below that entry,
     * since properties initialize in declaration order.
     */
    val textStyleFifteen = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight15,
        fontWeight = TextStyle1.fontWeight15,
        fontFamily = TextStyle1.fontFamily15,
        fontSize = TextStyle1.fontSize15,
        letterSpacing = TextStyle1.letterSpacing15
    )

    val textStyleSixteen = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight16,
        fontWeight = TextStyle1.fontWeight16,
        fontFamily = TextStyle1.fontFamily16,
        fontSize = TextStyle1.fontSize16,
        letterSpacing = TextStyle1.letterSpacing16
    )

    val textStyleSeventeen = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight17,
        fontWeight = TextStyle1.fontWeight17,
        fontFamily = TextStyle1.fontFamily17,
        fontSize = TextStyle1.fontSize17,
        letterSpacing = TextStyle1.letterSpacing17
    )

    val textStyleEighteen = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight18,
        fontWeight = TextStyle1.fontWeight18,
        fontFamily = TextStyle1.fontFamily18,
        fontSize = TextStyle1.fontSize18,
        letterSpacing = TextStyle1.letterSpacing18
    )

    val textStyleNineteen = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight19,
        fontWeight = TextStyle1.fontWeight19,
        fontFamily = TextStyle1.fontFamily19,
        fontSize = TextStyle1.fontSize19,
        letterSpacing = TextStyle1.letterSpacing19
    )

    val textStyleTwenty = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight20,
        fontWeight = TextStyle1.fontWeight20,
        fontFamily = TextStyle1.fontFamily20,
        fontSize = TextStyle1.fontSize20,
        letterSpacing = TextStyle1.letterSpacing20
    )

    /**
     * Compound ordinals map to their numeric value: TwentyOne is 21, so every TextStyle1 member
     * read here ends in 21.
     */
    val textStyleTwentyOne = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight21,
        fontWeight = TextStyle1.fontWeight21,
        fontFamily = TextStyle1.fontFamily21,
        fontSize = TextStyle1.fontSize21,
        letterSpacing = TextStyle1.letterSpacing21
    )

    val textStyleTwentyTwo = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight22,
        fontWeight = TextStyle1.fontWeight22,
        fontFamily = TextStyle1.fontFamily22,
        fontSize = TextStyle1.fontSize22,
        letterSpacing = TextStyle1.letterSpacing22
    )

    val textStyleTwentyThree = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight23,
        fontWeight = TextStyle1.fontWeight23,
        fontFamily = TextStyle1.fontFamily23,
        fontSize = TextStyle1.fontSize23,
        letterSpacing = TextStyle1.letterSpacing23
    )

    val textStyleTwentyFour = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight24,
        fontWeight = TextStyle1.fontWeight24,
        fontFamily = TextStyle1.fontFamily24,
        fontSize = TextStyle1.fontSize24,
        letterSpacing = TextStyle1.letterSpacing24
    )

    val textStyleTwentyFive = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight25,
        fontWeight = TextStyle1.fontWeight25,
        fontFamily = TextStyle1.fontFamily25,
        fontSize = TextStyle1.fontSize25,
        letterSpacing = TextStyle1.letterSpacing25
    )

    val textStyleTwentySix = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight26,
        fontWeight = TextStyle1.fontWeight26,
        fontFamily = TextStyle1.fontFamily26,
        fontSize = TextStyle1.fontSize26,
        letterSpacing = TextStyle1.letterSpacing26
    )

    val textStyleTwentySeven = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight27,
        fontWeight = TextStyle1.fontWeight27,
        fontFamily = TextStyle1.fontFamily27,
        fontSize = TextStyle1.fontSize27,
        letterSpacing = TextStyle1.letterSpacing27
    )

    val textStyleTwentyEight = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight28,
        fontWeight = TextStyle1.fontWeight28,
        fontFamily = TextStyle1.fontFamily28,
        fontSize = TextStyle1.fontSize28,
        letterSpacing = TextStyle1.letterSpacing28
    )

    val textStyleTwentyNine = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight29,
        fontWeight = TextStyle1.fontWeight29,
        fontFamily = TextStyle1.fontFamily29,
        fontSize = TextStyle1.fontSize29,
        letterSpacing = TextStyle1.letterSpacing29
    )

    /**
     * This is the last entry. The indices 1 through 30 are each used by exactly one entry, so a
     * new entry would take 31 both in its name and in every TextStyle1 member it reads.
     */
    val textStyleThirty = DefaultTextStyles.defaultStyle.copy(
        lineHeight = TextStyle1.lineHeight30,
        fontWeight = TextStyle1.fontWeight30,
        fontFamily = TextStyle1.fontFamily30,
        fontSize = TextStyle1.fontSize30,
        letterSpacing = TextStyle1.letterSpacing30
    )
}
