package app.extras

class MutableExtras(
    /**
     * Initializes the extras with the given [initialExtras].
     */
    initialExtras: Extras,
) : Extras() {
    /**
     * Starts from [AppHelpers.defaultExtras]; the argument is not used.
     */
    constructor(ignored: Int) :
        this(initialExtras = AppHelpers.defaultExtras)

    /**
     * Runs after the Extras constructor, so map already exists when entries are copied.
     */
    init {
        map.putAll(from = initialExtras.map)
    }
}
