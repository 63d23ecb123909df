/*
 * Lays out one directory's row inside a caller's Row: its name, its file count in parentheses, a
 * 4dp divider and a dropdown arrow icon.
 */
package app.filepreview

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.util.Divider
import mint.dating.R
import org.quanotro.u_file_system.UDirectory

@Composable
fun RowScope.FolderItemContent(directory: UDirectory) {
    Text(
            directory.name,
            Modifier.weight(1f, fill = false),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
    )
    Text(" (${directory.filesCount})", maxLines = 1)
    Divider(Modifier.width(4.dp))
    Icon(
            painterResource(R.drawable.ic_arrow_drop_down_20dp),
            null,
    )
}
