package no.midedex.app.coverpage.external

/**
 * POLLING_DELAY is a bare 5 with no unit; check callers before changing.
 */
object TV2PlayConstants {
    /** Delay between polling attempts */
    const val POLLING_DELAY = 5

    /** Returning URL */
    const val TV2_CALLBACK_URL = "https://www.streamco.example/tv2-activated"
}
