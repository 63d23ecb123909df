/*
 * Renders profile summary chips: first one chip for the look-for field, then one chip for each
 * personal field that yields formatted text.
 */
package app.ui.content

import android.content.res.Resources
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import app.profile.ProfileInfoVO
import app.profile.ResourceFilter
import app.profile.buildLookForField
import app.profile.buildPersonalFields
import app.profile.formatFieldText
import app.ui.chips.ChipRender

@Composable
fun FlowRowScope.SheetHeaderContent(data: ProfileInfoVO, resources: Resources) {
    val headerInfo = buildLookForField(data, resources, false)
    val suffix = headerInfo.suffix
    // A null suffix adds nothing; otherwise text "A" and suffix "B" become "A B".
    val suffixText = if (suffix != null) " " + suffix else ""
    ChipRender(headerInfo.text + suffixText)
    // Personal details, one chip per field that has a text
    val personalFields = buildPersonalFields(data, resources, ResourceFilter(0))
    // Fields whose formatFieldText result is null are dropped, so they get no chip.
    val texts = personalFields.mapNotNull { formatFieldText(it) }
    for (text in texts) {
        ChipRender(text)
    }
}
