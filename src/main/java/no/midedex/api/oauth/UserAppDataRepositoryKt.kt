package no.midedex.api.oauth

import Ra.createLabel
import Ra.createTitle

val OAUTH_TOKEN = createTitle("OAUTH_TOKEN")
val OAUTH_REFRESH_TOKEN = createTitle("OAUTH_REFRESH_TOKEN")
val OAUTH_ID_TOKEN = createTitle("OAUTH_ID_TOKEN")
/**
 * The expiration key holds a Long, so it is built differently from the String keys.
 */
val OAUTH_TOKEN_EXPIRATION = createLabel("OAUTH_TOKEN_EXPIRATION")
/**
 * The stored key name differs from the constant's name.
 */
val INSTALLATION_ID = createTitle("InstallationId")
