/*
 * Room type converters that store enums as their constant names and dates as epoch milliseconds,
 * and rebuild them when rows are read.
 */
package no.midedex.database

import androidx.room.TypeConverter
import java.util.Date
import no.midedex.api.models.swimlane.SwimlaneStyle
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.api.models.title.TitleType

object DatabaseConverters {

	@TypeConverter
	@JvmStatic
	fun fromTitleType(titleType: TitleType?): String? {
		return titleType?.name
	}

	@TypeConverter
	@JvmStatic
	fun toTitleType(titleType: String?): TitleType? {
		// `valueOf` throws `IllegalArgumentException` for a stored name that no `TitleType`
		// constant has, so renaming a constant breaks the reading of old rows.
		return titleType?.let { TitleType.valueOf(it) }
	}

	@TypeConverter
	@JvmStatic
	fun fromTimestamp(value: Long?): Date? {
		return if (value != null) {
			Date(value)
		} else {
			null
		}
	}

	@TypeConverter
	@JvmStatic
	fun dateToTimestamp(date: Date?): Long? {
		// Epoch milliseconds; for example, `Date(0)` is stored as 0 and `fromTimestamp(0)` turns
		// it back into the same instant.
		return date?.time
	}

	@TypeConverter
	@JvmStatic
	fun fromSwimlaneStyle(value: SwimlaneStyle): String = value.name

	@TypeConverter
	@JvmStatic
	fun toSwimlaneStyle(name: String): SwimlaneStyle = SwimlaneStyle.entries.find { it.name == name } ?: SwimlaneStyle.STANDARD

	@TypeConverter
	@JvmStatic
	fun fromSwimlaneType(value: SwimlaneType): String = value.name

	@TypeConverter
	@JvmStatic
	fun toSwimlaneType(name: String): SwimlaneType = SwimlaneType.entries.find { it.name == name } ?: SwimlaneType.DEFAULT

}
