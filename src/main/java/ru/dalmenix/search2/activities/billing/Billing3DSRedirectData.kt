package ru.dalmenix.search2.activities.billing

import java.io.Serializable

/**
 * The bank's 3-D Secure step that a card payment asks for: the ACS page to post to, with PaReq
 * and MD. [termUrl] is set when the server names its own term URL; else the app's one is used.
 * Serializable, so a screen keeps it in its saved state until the step has run.
 */
data class Billing3DSRedirectData(
    val acsUrl: String,
    val paReq: String,
    val md: String,
    val termUrl: String? = null,
) : Serializable
