package gb.player

/**
 * Identifies the player; only version has no default and must always be supplied.
 */
data class PlayerData(
    val name: String = "Android mobile Player",
    val version: String,
    val brand: String = "ExampleBrand",
    val environmentKey: String = "YOUR_ENVIRONMENT_KEY",
)
