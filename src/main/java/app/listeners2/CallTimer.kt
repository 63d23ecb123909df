/*
 * Renders a call banner: a horizontal gradient fills all the space it is given, a phone icon sits
 * at the start, the name and elapsed time sit in the centre, and an expand icon sits at the end.
 * The composable keeps no state of its own. The time only changes when the caller recomposes it
 * with a new duration. The duration is read as whole seconds and split into hours, minutes and
 * seconds for display.
 */
package app.listeners2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import mint.dating.R

/**
 * Таймер звонка
 */
@Composable
fun CallingTimer(name: String, duration: Long) {
    Box(
        modifier = Modifier
            .background(
                brush = Brush.horizontalGradient(
                    listOf(
                        colorResource(R.color.calling_view_background_start_gradient),
                        colorResource(R.color.calling_view_background_stop_gradient)
                    )
                )
            )
            .padding(vertical = 8.dp)
            .fillMaxWidth()
            .fillMaxHeight()
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_phone_outlined),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterStart),
            tint = colorResource(R.color.calling_view_tint)
        )
        Row(
            modifier = Modifier.align(Alignment.Center)
        ) {
            Text(
                text = name,
                color = colorResource(R.color.calling_view_text)
            )
            Spacer(modifier = Modifier.width(6.dp))
            val context: Context = LocalContext.current
            // duration задана в секундах
            val minutes = duration / 60
            // Whole minutes are split into hours and leftover minutes, and seconds come from the
            // raw duration, so 3725 gives hours 1, mins 2 and secs 5.
            val hours = minutes / 60
            val mins = minutes % 60
            val secs = duration % 60
            // The hour part appears only when it is non-zero: 3725 shows "1:02:05", while 125
            // shows "2:05", with minutes left unpadded.
            Text(
                text = if (hours != 0L) {
                    "%d:%02d:%02d".format(hours, mins, secs)
                } else {
                    "%d:%02d".format(mins, secs)
                },
                color = colorResource(R.color.calling_view_text)
            )
        }
        Icon(painter = painterResource(id = R.drawable.ic_calling_expand), contentDescription = null, modifier = Modifier.align(Alignment.CenterEnd), tint = colorResource(R.color.calling_view_tint))
    }
}
