package no.midedex.player

/** Posted by MainActivity when the app enters picture-in-picture. */
object PipEnteredEvent : PlayerEvent()

/** Posted by MainActivity when the app leaves picture-in-picture. */
class PipExitedEvent : PlayerEvent()
