package app.auth.methodchoice

import ru.dalmenix.search2.data.enums.RegMethod

/**
 * What the code-method sheet offers: the phone number the code goes to, as shown in the sheet, and
 * the ways of receiving the code to choose from.
 */
data class MethodChoiceState(
    val phone: String,
    val methods: List<RegMethod>,
)
