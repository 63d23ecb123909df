/*
 * Screen state; it starts as Loading with Gender.Unknown.
 */
package communicate

import ru.dalmenix.structures.enums.Gender

data class DialogsUiState(
    val communicateState: CommunicateState = CommunicateState.Loading,
    val ownerGender: Gender = Gender.Unknown
)
