package app.tv.layout

/** Paddings and gaps of the super cover page, in dp. */
object Spacing {
    @JvmField val standard = 16f
    @JvmField val medium = 16f
    @JvmField val indent = 24f
    @JvmField val secondaryIndent = 32f
    @JvmField val gap = 24f
}
