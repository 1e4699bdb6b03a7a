package no.midedex.app.channel

/**
 * Private to this file, so only declarations here can read it.
 */
private const val TICKS = 5
