package app.theme

import androidx.compose.ui.graphics.Color

object MessengerColors
{
    
    // These are packed ARGB values; the leading 0xFF byte makes each color fully opaque.
    val colorPrimary   : Color= Color(0xFF1A9CF4)
    val colorSecondary : Color= Color(0xFF1586D3)
    val colorTertiary  : Color= Color(0xFF25D366)
    val colorBackground: Color= Color(0xFF1FB457)
    val colorSurface: Color= Color(0xFF7360F2)
    val colorError: Color= Color(0xFF5F4BD6)
    
}
