/*
 * Immutable holder whose fields all have defaults, so callers set only the named fields they need
 * and then call toEpgChannel.
 */
package no.midedex.database.entities

data class EpgChannelBuilder(
    val name: String = "",
    val id: Long = 0L,
    val stbId: Int = 0,
    val serviceId: Int = 0,
    val logoUrl: String = "",
    val logoPack: String = "",
    val playDashUrl: String = "",
    val subscription: Boolean = false,
    val placholderImageUrl: String = ""
) {
    /**
     * Fields are passed by position, so their order must match EpgChannel's constructor.
     */
    fun toEpgChannel(): EpgChannel {
        return EpgChannel(
            name,
            id,
            stbId,
            serviceId,
            logoUrl,
            logoPack,
            playDashUrl,
            subscription,
            placholderImageUrl,
        )
    }
}
