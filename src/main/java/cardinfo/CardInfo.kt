package cardinfo

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import no.midedex.api.models.card.Card
import no.midedex.api.models.card.currentSubtitle
import theme.LocalTypography
import util.rememberScheduled

/** Details under a card's title. */
object CardInfo {
    /** The card's current subtitle (e.g. the airing time or episode); an empty line when it has none. */
    @Composable
    fun CardDetails(card: Card, modifier: Modifier = Modifier) {
        val subtitle = rememberScheduled(card) { card.currentSubtitle()?.value }.value
        Text(subtitle ?: "", modifier, overflow = TextOverflow.Ellipsis, maxLines = 1, style = LocalTypography.current.caption)
    }
}
