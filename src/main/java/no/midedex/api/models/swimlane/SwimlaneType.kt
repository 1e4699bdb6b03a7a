/*
 * Swimlane kinds with their API strings, which toString returns. from matches constant names and
 * parse matches API strings; both give null when nothing matches.
 */
package no.midedex.api.models.swimlane

enum class SwimlaneType(val apiType: String) {
    DEFAULT("Default"),
    ON_TV_NOW("OnTvNow"),
    MY_LIST("MyList"),
    CONTINUE_WATCHING("ContinueWatching"),
    RECOMMENDED_FOR_YOU("RecommendedForYou"),
    BECAUSE_YOU_WATCHED("BecauseYouWatched"),
    MENU("Menu");

    override fun toString(): String = apiType

    companion object {
        fun from(name: String) = entries.find { it.name == name }
        fun parse(apiType: String) = entries.find { it.apiType == apiType }
    }
}
