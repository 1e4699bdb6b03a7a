/*
 * Holds the spacing scale as plain dp floats in @JvmField fields, so Java reads them as static
 * fields.
 */
package app.tv.layout

/** The spacing scale, in dp. */
object Dimens {
    @JvmField val tiny = 4f
    @JvmField val small = 8f
    /**
     * small, Small and spacingSmall all hold 8f; changing one leaves the others as they are.
     */
    @JvmField val Small = 8f
    @JvmField val spacingSmall = 8f
    @JvmField val medium = 16f
    @JvmField val large = 24f
    @JvmField val xlarge = 32f
    @JvmField val xxlarge = 48f
    @JvmField val xxxlarge = 64f
    @JvmField val horizontalPadding = 16f
    @JvmField val verticalPadding = 8f
    @JvmField val bottomPadding = 16f
    @JvmField val itemSpacing = 8f
    @JvmField val titleBottomPadding = 8f
    @JvmField val screenPadding = 16f
    @JvmField val progressPadding = 4f
    @JvmField val mediumPadding = 16f
    @JvmField val contentSpacing = 16f
}
