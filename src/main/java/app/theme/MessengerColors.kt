package app.theme

import androidx.compose.ui.graphics.Color

object MessengerColors
{
    
    // Each messenger's button colour and its pressed shade; packed ARGB values, the leading 0xFF
    // byte makes each fully opaque.
    val telegram   : Color= Color(0xFF1A9CF4)
    val telegramPressed : Color= Color(0xFF1586D3)
    val whatsApp  : Color= Color(0xFF25D366)
    val whatsAppPressed: Color= Color(0xFF1FB457)
    val viber: Color= Color(0xFF7360F2)
    val viberPressed: Color= Color(0xFF5F4BD6)
    
}
