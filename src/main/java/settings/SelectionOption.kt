package settings

/** One choice of a settings list: its stored [key] and the [label] shown. */
data class SelectionOption(val key: String, val label: String)
