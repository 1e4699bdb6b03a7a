/*
 * Names each menu item kind together with the string the API uses for it.
 */
package no.midedex.api.models.swimlane

enum class MenuItemType(val apiType: String) {
    PAGE("Page"),
    SCHEDULE("Schedule");

    override fun toString(): String = apiType

    companion object {
        /**
         * Matches the constant name such as "PAGE", while parse matches the API string such as
         * "Page"; unmatched input yields null.
         */
        fun from(name: String): MenuItemType? = entries.firstOrNull { it.name == name }
        fun parse(apiType: String): MenuItemType? = entries.firstOrNull { it.apiType == apiType }

    }
}
