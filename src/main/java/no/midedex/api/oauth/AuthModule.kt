package no.midedex.api.oauth

const val AUTH_PROMPT = "prompt"

const val AUTH_DISPLAY = "display"

const val AUTH_LOGIN_HINT = "login_hint"

const val AUTH_CLIENT_SECRET = "client_secret"

const val CUSTOM_TAB_PACKAGE_NAME = "com.android.chrome"

/**
 * Kept distinct so a returned result shows whether login or logout finished.
 */
const val REQUEST_CODE_AUTH = 0

const val REQUEST_CODE_LOG_OUT = 1

const val configFetchErrorMessage = "Failed to fetch config .well-known/openid-configuration"
