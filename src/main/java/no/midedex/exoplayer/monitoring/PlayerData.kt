/*
 * Player and viewer details that MuxStreamMonitor maps into Mux CustomerPlayerData.
 */
package no.midedex.exoplayer.monitoring

data class PlayerData(
    val hashedUserId: String,
    val name: String,
    val version: String,
    val brand: String,
    val environmentKey: String)
