package util

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import java.util.Calendar

/** Marks a card's image. */
fun Modifier.cardImage(): Modifier = testTag("TEST_TAG_CARD_IMAGE")

/** True when both calendars fall on the same calendar day. */
fun isSameDay(first: Calendar, second: Calendar): Boolean =
    first.get(Calendar.YEAR) == second.get(Calendar.YEAR) && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
