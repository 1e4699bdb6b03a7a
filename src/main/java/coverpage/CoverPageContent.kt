/*
 * Compose screens for the super cover page of a title or series. CoverPageContent lays out the
 * page in one scrolling column and starts the swimlane loading. It reads sign-in state from the
 * authenticator and the my-list and thumb state from SyleLiaViewModel. It hands each section to
 * the caller's sectionContent, which can be CoverPageSection. CoverPageSection reads season,
 * episode and swimlane state from the same view model and asks it to load episode pages, so that
 * view model is the state both functions share.
 */
package coverpage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.evtetix.ExternalServiceViewModel
import app.sylelia.ContentToggleJob
import app.sylelia.ProviderVariantsSection
import app.sylelia.SwimlaneListLoader
import app.sylelia.SyleLiaViewModel
import app.sylelia.ThumbRatingToggler
import coil.compose.AsyncImage
import com.strimmobile.R
import kotlinx.coroutines.launch
import no.midedex.analytics.AnalyticsEvent
import no.midedex.api.IAuthenticator
import no.midedex.api.models.card.Card
import no.midedex.api.models.supercoverpage.ProviderVariant
import no.midedex.api.models.supercoverpage.Section
import no.midedex.api.models.supercoverpage.StackedContent
import no.midedex.api.models.supercoverpage.ThumbRating
import no.midedex.api.models.swimlane.SwimlaneShallow

/**
 * The super cover page of one title or series: backdrop, title and facts, the primary button (the
 * default provider variant; sign in first when signed out), my list and like/dislike (signed in
 * only, through the content's own links), then every section through [sectionContent].
 * [externalServiceViewModel] is the page's partner-service state, shared with the provider dialog.
 */
@Composable
fun CoverPageContent(
    content: StackedContent,
    navigateToGridPage: (Any?, Any?) -> Unit,
    onClickAllEpisodes: () -> Unit,
    onClickProvider: (ProviderVariant?) -> Unit,
    onClickSwimlaneAsset: (Any?, Any?, Any?) -> Unit,
    track: (AnalyticsEvent) -> Unit,
    authenticate: () -> Unit,
    authenticator: IAuthenticator,
    viewModel: SyleLiaViewModel,
    externalServiceViewModel: ExternalServiceViewModel,
    sectionContent: @Composable (Section, Modifier) -> Unit,
) {
    val metadata = content.metadata
    // The swimlane sections' cards load once per content, all lanes at the same time.
    LaunchedEffect(content) {
        // The lanes come from every section that has one, in page order. load runs in the effect's
        // scope, so a new content cancels the previous load.
        SwimlaneListLoader(viewModel, ArrayList(content.sections.mapNotNull { it.swimlane })).load(this)
    }
    // A plain scrolling column rather than a lazy list: the backdrop, the details and every
    // section are composed at once.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
        // Cropped to fill a box the full width of the page at a 16:9 ratio.
        AsyncImage(
            model = content.images.backdropImage.href,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
        )
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(metadata.title, style = MaterialTheme.typography.h5)
            metadata.subtitle?.let { Text(it, style = MaterialTheme.typography.subtitle1) }
            // Missing facts are left out. For example, year 2021, 5430 s and age 15 with no IMDb
            // rating give "2021 · 90 min · 15+", with the minutes truncated.
            val facts = listOfNotNull(
                metadata.productionYear?.toString(),
                metadata.durationInSeconds?.let { "${it / 60} min" },
                metadata.ageLimit?.let { "$it+" },
                metadata.imdbRating?.let { "IMDb $it" },
            )
            // The whole facts line is omitted when no fact is known.
            if (facts.isNotEmpty()) Text(facts.joinToString(" · "), style = MaterialTheme.typography.caption)
            // Sign-in is checked at tap time. When signed in, the default variant is passed on as
            // it is, even when it is null.
            Button(
                onClick = {
                    if (authenticator.isAuthenticated()) onClickProvider(content.defaultProviderVariant) else authenticate()
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The label uses the same check, read at composition.
                Text(if (authenticator.isAuthenticated()) content.primaryButtonText else stringResource(R.string.log_in))
            }
            if (authenticator.isAuthenticated()) {
                UserActions(content, viewModel)
            }
            metadata.description?.let { Text(it, style = MaterialTheme.typography.body2) }
        }
        // Each section gets the same 16 dp side and 8 dp vertical padding, in the order the
        // content lists them.
        content.sections.forEach { section ->
            sectionContent(section, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
        }
    }
}

/** My list and the two thumbs; each is shown only when the content has the link it uses. */
@Composable
private fun UserActions(content: StackedContent, viewModel: SyleLiaViewModel) {
    val links = content._links
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A null in-list value counts as not in the list, so the button then shows Add.
        links.myList?.let { myList ->
            val inMyList = viewModel.isInMyList.value == true
            // Launched in the view model's scope, so the toggle keeps running if the page leaves
            // composition.
            IconButton(onClick = { viewModel.viewModelScope.launch { ContentToggleJob(viewModel, myList.href).toggle() } }) {
                Icon(
                    if (inMyList) Icons.Filled.Check else Icons.Filled.Add,
                    contentDescription = stringResource(if (inMyList) R.string.remove_from_my_list else R.string.add_to_my_list),
                )
            }
        }
        // Read once for both thumbs: the thumb matching the current rating is tinted with the
        // primary colour, and the other is grey.
        val rating = viewModel.thumbRating.value
        // A toggler is built for this link and rating, then invoked at once in the view model's
        // scope.
        links.like?.let { like ->
            IconButton(onClick = { viewModel.viewModelScope.launch { ThumbRatingToggler(viewModel, like.href, ThumbRating.Like)() } }) {
                Icon(
                    Icons.Filled.ThumbUp,
                    contentDescription = ThumbRating.Like.text,
                    tint = if (rating == ThumbRating.Like) MaterialTheme.colors.primary else Color.Gray,
                )
            }
        }
        links.dislike?.let { dislike ->
            IconButton(onClick = { viewModel.viewModelScope.launch { ThumbRatingToggler(viewModel, dislike.href, ThumbRating.Dislike)() } }) {
                // Dislike reuses the thumb-up icon, turned upside down by the 180° rotation.
                Icon(
                    Icons.Filled.ThumbUp,
                    contentDescription = ThumbRating.Dislike.text,
                    tint = if (rating == ThumbRating.Dislike) MaterialTheme.colors.primary else Color.Gray,
                    modifier = Modifier.rotate(180f),
                )
            }
        }
    }
}

/**
 * One section of the page: the partner services that offer the content (each opens through
 * [onClickProvider]), the seasons of a series (the one the service selects, then one chosen, lists its episodes, 20 at a time,
 * each opened through [onClickEpisode]), a swimlane of related content (its cards open through
 * [onClickSwimlaneAsset], by default as [onClickEpisode]; the lane's name opens it in full through [onSeeAll]) or labelled facts
 * about the content.
 */
@Composable
fun CoverPageSection(
    section: Section,
    modifier: Modifier,
    viewModel: SyleLiaViewModel,
    onClickProvider: (ProviderVariant?) -> Unit,
    onClickEpisode: (Card) -> Unit,
    onSeeAll: (SwimlaneShallow) -> Unit,
    onClickSwimlaneAsset: (SwimlaneShallow, Card) -> Unit = { _, card -> onClickEpisode(card) },
) {
    // The four section kinds are checked independently, so a section carrying more than one shows
    // each of them, in this order.
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        section.providerVariants?.let { providers ->
            // The first-commit providers section: its cards and its selector button each open a
            // variant (the selector the section's first one).
            ProviderVariantsSection(
                Modifier, Color.Transparent, providers.title, arrayListOf(providers),
                onClickProvider, { onClickProvider(providers.variants.firstOrNull()) }, onClickProvider,
            )
        }
        section.series()?.let { series ->
            // The season the service selects (else the first) lists its episodes from the start.
            LaunchedEffect(series) {
                // Only runs when no season is selected yet, so a season already chosen is kept
                // when the effect runs again.
                if (viewModel.selectedSeason.value == null) {
                    (series.seasons.firstOrNull { it.defaultSelected } ?: series.seasons.firstOrNull())?.let { viewModel.loadEpisodes(it, 1) }
                }
            }
            series.name?.let { Text(it, style = MaterialTheme.typography.h6) }
            // Tapping a season label asks for page 1 of that season.
            series.seasons.forEach { season ->
                Text(
                    season.label,
                    style = MaterialTheme.typography.subtitle1,
                    modifier = Modifier.fillMaxWidth()
                        .clickable { viewModel.loadEpisodes(season, 1) }
                        .padding(vertical = 4.dp),
                )
                // Episodes are listed only under the selected season, matched by equality.
                if (viewModel.selectedSeason.value == season) {
                    val pages = viewModel._episodes
                    // The items of every loaded page are listed in the map's iteration order, so
                    // all pages fetched so far appear together.
                    pages.values.flatMap { it.items }.forEach { episode ->
                        Text(
                            episode.title,
                            style = MaterialTheme.typography.body2,
                            modifier = Modifier.fillMaxWidth().clickable { onClickEpisode(episode) }
                                .padding(start = 16.dp, top = 4.dp, bottom = 4.dp),
                        )
                    }
                    // The last page in that order decides whether the more button appears. For
                    // example, page 2 with more pages left offers a button that loads page 3.
                    val last = pages.values.lastOrNull()
                    if (last != null && last.hasMorePages) {
                        TextButton(onClick = { viewModel.loadEpisodes(season, last.page + 1) }) {
                            Text(stringResource(R.string.swimlane_fetch_more_episodes))
                        }
                    }
                }
            }
        }
        // The lane's items are looked up by its id. If the value is not a list, for example when
        // nothing has loaded yet, only the lane's name shows; items that are not Cards are
        // dropped.
        section.swimlane?.let { swimlane ->
            Text(
                swimlane.name,
                style = MaterialTheme.typography.h6,
                modifier = Modifier.fillMaxWidth().clickable { onSeeAll(swimlane) }.padding(vertical = 4.dp),
            )
            (viewModel.swimlaneItems.value[swimlane.id] as? List<*>)?.filterIsInstance<Card>()?.forEach { card ->
                Text(
                    card.title,
                    style = MaterialTheme.typography.body2,
                    modifier = Modifier.fillMaxWidth().clickable { onClickSwimlaneAsset(swimlane, card) }
                        .padding(start = 16.dp, top = 4.dp, bottom = 4.dp),
                )
            }
        }
        // The description field comes first, then the descriptive and technical fields. Fields
        // with no values are skipped, and the others show their values joined by commas.
        section.extendedMetadata?.let { extended ->
            (listOf(extended.description) + extended.descriptiveMetadata + extended.technicalMetadata).forEach { field ->
                if (field.values.isNotEmpty()) {
                    Text(field.label, style = MaterialTheme.typography.caption)
                    Text(field.values.joinToString(", "), style = MaterialTheme.typography.body2)
                }
            }
        }
    }
}
