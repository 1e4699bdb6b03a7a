package app.tv.layout

/** Size of the cast controls, in dp; 0 where casting is not offered. */
data class ChromecastStyle(val buttonSize: Float)
