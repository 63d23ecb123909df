/*
 * Base for color functions that take a color, a dict and a string. The result is the parsed color
 * string, or the first argument's color when parsing yields null.
 */
package yads

abstract class ColorFunction : BaseFunction() {

    override val signature: List<FunctionArgument> = listOf(
        FunctionArgument(EvaluableType.COLOR, false),
        FunctionArgument(EvaluableType.DICT, false),
        FunctionArgument(EvaluableType.STRING),
    )
    override val isPure: Boolean = false
    override val resultType: EvaluableType = EvaluableType.COLOR

    override fun evaluate(
        context: EvaluationContext,
        errorCollector: ErrorCollector,
        arguments: List<Any?>
    ): Any {
        // The first argument must be a ColorValue, and its wrapped value is reused as the fallback
        // result.
        val mainValue = (arguments[0] as ColorValue).value
        // The as? cast turns a non-String lookup result into null instead of throwing.
        val colorValue = ArgumentsHelper.get(arguments, ColorValue(mainValue), false) as? String

        return ColorParser.parse(colorValue) ?: ColorValue(mainValue)
    }
}
