/*
 * Models start page rows as a closed set: placeholders holding only metadata, and filled rows
 * holding titles or filter assets. withTitles turns a Placeholder into a Swimlane, and withFilters
 * turns a FilterPlaceholder into a FilterSwimlane, both keeping id, name, type, style and
 * timestamp. Placeholder keeps identity equality, while the other three override equals.
 */
package no.midedex.ui.startpage

import java.util.Date
import java.util.Objects
import no.midedex.api.models.swimlane.SwimlaneAsset
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.api.models.title.Title

sealed class PageRow(
    val id: String,
    val name: String,
    val type: SwimlaneType,
    val style: SwimlaneStyle,
    val lastUpdatedUtc: Date
) {

    class Placeholder(
        id: String,
        name: String,
        type: SwimlaneType,
        style: SwimlaneStyle,
        lastUpdatedUtc: Date,
        val link: String
    ) : PageRow(id, name, type, style, lastUpdatedUtc) {
        fun withTitles(titles: List<Title>) = Swimlane(
            id, name, type, style, lastUpdatedUtc,
            when (style == SwimlaneStyle.HERO) {
                true -> titles.map { it.copy(isHero = true) }
                else -> titles
            }
        )
    }

    class FilterPlaceholder(
        id: String,
        name: String,
        type: SwimlaneType,
        style: SwimlaneStyle,
        lastUpdatedUtc: Date
    ) : PageRow(id, name, type, style, lastUpdatedUtc) {
        fun withFilters(filters: List<SwimlaneAsset>) = FilterSwimlane(
            id, name, type, style, lastUpdatedUtc, filters
        )

        /**
         * Ignores id and lastUpdatedUtc, so two filter placeholders with different ids but the
         * same name, type and style compare equal.
         */
        override fun equals(other: Any?) =
            other is FilterPlaceholder && name == other.name && type == other.type && style == other.style

        /**
         * One hash per class keeps hashCode consistent with the looser equals, but every instance
         * shares that hash.
         */
        override fun hashCode() = javaClass.hashCode()
    }

    class Swimlane(
        id: String,
        name: String,
        type: SwimlaneType,
        style: SwimlaneStyle,
        lastUpdatedUtc: Date,
        val titles: List<Title>
    ) : PageRow(id, name, type, style, lastUpdatedUtc) {
        /**
         * Compares every field including titles, so a changed timestamp or title list makes two
         * rows unequal.
         */
        override fun equals(other: Any?) =
            other is Swimlane
                && id == other.id
                && name == other.name
                && type == other.type
                && style == other.style
                && lastUpdatedUtc == other.lastUpdatedUtc
                && titles == other.titles

        override fun hashCode() = Objects.hash(
            id, name, type, style, lastUpdatedUtc, titles
        )
    }

    class FilterSwimlane(
        id: String,
        name: String,
        type: SwimlaneType,
        style: SwimlaneStyle,
        lastUpdatedUtc: Date,
        val filters: List<SwimlaneAsset>
    ) : PageRow(id, name, type, style, lastUpdatedUtc) {
        /**
         * As in FilterPlaceholder, id and lastUpdatedUtc are left out, but filters must match.
         */
        override fun equals(other: Any?) =
            other is FilterSwimlane
                && name == other.name
                && type == other.type
                && style == other.style
                && filters == other.filters

        override fun hashCode() = javaClass.hashCode()
    }

}
