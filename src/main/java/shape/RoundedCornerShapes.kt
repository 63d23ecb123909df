package shape

/**
 * Builds FocusState values whose corners are topStart, topEnd, bottomEnd, bottomStart.
 */
object RoundedCornerShapes {
    /**
     * Pill shape (stadium shape).
     */
    val PillShape: FocusState = percentShape(50)

    /**
     * A shape describing the rounded corner shape with all corners defined as percent of the shape's
     * size. The percent should be in the range of [0, 100].
     */
    fun percentShape(percent: Int): FocusState {
        // Int input means whole percents only; values outside [0, 100] reach the PercentCornerSize
        // range check.
        val cornerSize = PercentCornerSize(percent.toFloat())
        // The same instance fills all four corners, so argument order doesn't matter here.
        return FocusState(cornerSize, cornerSize, cornerSize, cornerSize)
    }

    /**
     *  A shape describing the rounded corner shape with equally rounded corner for all four corner
     *  with [corner] radius.
     */
    fun roundedShape(corner: Float): FocusState {
        // Corner is a dp value; one shared instance serves all corners.
        val cornerSize = AbsoluteCornerSize(corner)
        return FocusState(cornerSize, cornerSize, cornerSize, cornerSize)
    }

    /**
     *  A shape describing the rounded corner shape with [topStart], [topEnd], [bottomEnd],
     *  [bottomStart] corner sizes.
     */
    fun cornerShape(
            topStart: Float,
            topEnd: Float,
            bottomEnd: Float,
            bottomStart: Float,
    ): FocusState =
            FocusState(
                    topStart = AbsoluteCornerSize(topStart),
                    topEnd = AbsoluteCornerSize(topEnd),
                    bottomEnd = AbsoluteCornerSize(bottomEnd),
                    bottomStart = AbsoluteCornerSize(bottomStart)
            )


    /**
     *  A shape describing the rounded corner shape with [topStart], [topEnd], [bottomEnd],
     *  [bottomStart] corner sizes.
     *  The default values are 0.
     */
    fun cornerShapeWithDefaults(
            topStart: Float = 0.0F,
            topEnd: Float = 0.0F,
            bottomEnd: Float = 0.0F,
            bottomStart: Float = 0.0F
    ): FocusState =
            cornerShape(
                    topStart = topStart,
                    topEnd = topEnd,
                    bottomEnd = bottomEnd,
                    bottomStart = bottomStart
            )
}
