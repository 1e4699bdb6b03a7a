/*
 * Maps each swimlane display style to the string the API uses for it. toString returns that
 * string, so string templates produce API values.
 */
package no.midedex.api.models.swimlane

enum class SwimlaneStyle(val apiStyle: String) {
    STANDARD("Standard"),
    STANDARD_PORTRAIT("StandardPortrait"),
    STANDARD_NUMBERED("StandardNumbered"),
    NUMBERED_PORTRAIT("NumberedPortrait"),
    LIVE("Live"),
    CONTINUE_WATCHING("ContinueWatching"),
    HERO("Hero"),
    HERO_PORTRAIT("HeroPortrait"),
    FEATURED("Featured"),
    MENU_THUMBNAIL("MenuThumbnail"),
    MENU_LOGO("MenuLogo"),
    MENU_CIRCLE("MenuCircle"),
    MENU_TEXT("MenuText"),
    /**
     * The API value differs from the constant name here, so from and parse disagree for this
     * entry.
     */
    GRID("SwimmingPool"),
    GRID_PORTRAIT("SwimmingPoolPortrait");

    /**
     * Covers all four MENU_ styles.
     */
    fun isMenu(): Boolean = this == MENU_THUMBNAIL
            || this == MENU_LOGO
            || this == MENU_TEXT
            || this == MENU_CIRCLE
    override fun toString(): String = apiStyle

    companion object {
        /**
         * from matches constant names and parse matches API strings; both give null on no match,
         * so parse("SwimmingPool") is GRID while from("SwimmingPool") is null.
         */
        fun from(name: String) = entries.find { it.name == name }
        fun parse(apiStyle: String) = entries.find { it.apiStyle == apiStyle }
    }
}
