/*
 * Loads a series' super cover page through the view model, repository and a fake API, then sends
 * like and my-list changes to the links the page carries; a second test checks the trailer age
 * gate. The fake API parses the current json into the page model and records each call's name with
 * its first argument. Loader, toggler and toggle job all work on the one shared view model, so
 * each step sees the state the one before left.
 */
package no.midedex.app.supercoverpage

import no.midedex.api.createApiMoshiInstance
import androidx.test.core.app.ApplicationProvider
import app.sylelia.ContentToggleJob
import app.sylelia.SyleLiaLoader
import app.sylelia.SyleLiaViewModel
import app.sylelia.SyleliaRepository
import app.sylelia.ThumbRatingToggler
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import no.midedex.analytics.Analytics
import no.midedex.analytics.AnalyticsEvent
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.ContentSearchApi
import no.midedex.api.IAuthenticator
import no.midedex.api.MidedexGatewayApi
import no.midedex.api.dtoModels.supercoverpage.DTOSyleLiaPage
import no.midedex.api.models.supercoverpage.ThumbRating
import no.midedex.testing.Connected
import no.midedex.testing.ImmediateDispatchers
import no.midedex.testing.fake
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import no.midedex.utils.preferenceStorage.SettingsKeys
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

/** Job 7: a super cover page link loads the page with its sections; my list and likes go through its links. */
@RunWith(RobolectricTestRunner::class)
class SyleLiaPageTest {
    private val page = "https://content.example/coverpage/super/s1"
    /**
     * Read on every page fetch, so a test can swap the page body before it calls load.
     */
    private var json = PAGE
    /**
     * Each entry is the method name plus its first argument, the URL, so the assertions see both
     * what was called and which link was used.
     */
    private val calls = mutableListOf<String>()
    private val events = mutableListOf<AnalyticsEvent>()

    /**
     * Any method without a case here throws, so a call the test does not expect fails it.
     */
    private val api: AbsoluteApi = fake { name, args ->
        calls += "$name ${args[0]}"
        when (name) {
            "getSyleLiaPage" -> createApiMoshiInstance()
                .adapter(DTOSyleLiaPage::class.java).fromJson(json)
            "addToLike", "addToMyList" -> Response.success(Unit)
            else -> throw UnsupportedOperationException(name)
        }
    }

    private val settings = PreferenceStorageDatabase(ApplicationProvider.getApplicationContext(), ImmediateDispatchers)
    /**
     * The authenticator always reports signed in, and the content-search and gateway fakes throw
     * on any call, so the page comes only from the absolute API.
     */
    private val viewModel = SyleLiaViewModel(
        fake<IAuthenticator> { name, _ -> if (name == "isAuthenticated") true else throw UnsupportedOperationException(name) },
        SyleliaRepository(
            ApiWrapper("AbsoluteApiWrapper", api, Connected),
            ApiWrapper("ContentSearchApiWrapper", fake<ContentSearchApi> { name, _ -> throw UnsupportedOperationException(name) }, Connected),
            ApiWrapper("MidedexGatewayApiWrapper", fake<MidedexGatewayApi> { name, _ -> throw UnsupportedOperationException(name) }, Connected),
            null,
        ),
        settings,
        fake<Analytics> { name, args -> if (name == "track") events += args[0] as AnalyticsEvent else throw UnsupportedOperationException(name) },
    )

    @Test
    fun coverPageLinkLoadsTheSeriesWithItsSectionsAndTheLikeGoesToItsLink() = runBlocking {
        // load() finishes before it returns, so the view model's state can be read straight after.
        SyleLiaLoader(viewModel, page).load()

        val content = viewModel.getStackedContent()!!
        assertEquals("Nabolaget", content.metadata.title)
        // Section ids come in the JSON's order: seasons, then about.
        assertEquals(listOf("seasons", "about"), content.sections.map { it.id })
        assertEquals("Sesong 2", viewModel.findSeason { it.seasonNo == 2 }?.label)
        // Taken from the page's userData, where isInMyList is false.
        assertEquals(false, viewModel.isInMyList.value)

        ThumbRatingToggler(viewModel, content._links.like!!.href, ThumbRating.Like)()
        // The page says the title is not in my list, so the toggle adds it and addToMyList is
        // called.
        ContentToggleJob(viewModel, content._links.myList!!.href).toggle()

        // The page fetch comes first, then the like, then the my-list call, each with the link
        // from the page's _links.
        assertEquals(
            listOf("getSyleLiaPage $page", "addToLike https://content.example/like/s1", "addToMyList https://content.example/mylist/s1"),
            calls,
        )
        assertEquals(ThumbRating.Like, viewModel.thumbRating.value)
        assertEquals(true, viewModel.isInMyList.value)
        // Only the like is tracked; single() fails if the my-list toggle also sent an event.
        assertEquals("like", events.single().bundle()!!.getString("event_type"))
    }

    @Test
    fun aTrailerPlaysOnlyWithinTheStoredAgeLimit() = runBlocking {
        // Adds an age limit of 15 and one trailer by inserting them at the start of the only
        // metadata object in PAGE.
        json = PAGE.replace(""""metadata":{""", """"metadata":{"ageLimit":15,"trailers":[{"format":"Dash","playUri":"https://video.example/t.mpd"}],""")
        // join() waits until the stored limit is written, so the view model reads 12 when the page
        // loads.
        settings.edit(SettingsKeys.ageLimitKey, 12).join()
        SyleLiaLoader(viewModel, page).load()
        assertFalse(viewModel.canPlayTrailer())

        settings.edit(SettingsKeys.ageLimitKey, 15).join()
        // The new stored limit is read only when this is called; the page itself is not loaded
        // again.
        viewModel.loadPreferences()
        assertTrue(viewModel.canPlayTrailer())
    }

    private companion object {
        /**
         * A series page with two seasons, like, dislike and my-list links, and user data saying it
         * is neither liked nor in my list.
         */
        val PAGE = """{"id":"s1","series":{
            "_links":{"like":{"href":"https://content.example/like/s1"},"dislike":{"href":"https://content.example/dislike/s1"},
                      "myList":{"href":"https://content.example/mylist/s1"}},
            "images":{"backdropImage":{"href":"https://images.example/s1.jpg"}},
            "metadata":{"title":"Nabolaget","extendedMetadata":[]},
            "primaryButtonText":"Se nå","providerLogos":[],
            "sections":[
              {"id":"seasons","sequentialSeries":{"name":"Nabolaget","seasons":[
                {"defaultSelected":true,"episodeCount":8,"label":"Sesong 1","link":"https://content.example/season/1","seasonNo":1},
                {"defaultSelected":false,"episodeCount":6,"label":"Sesong 2","link":"https://content.example/season/2","seasonNo":2}]}},
              {"id":"about","extendedMetadata":{"description":{"label":"Om","values":["Et nabolag."]},
                "descriptiveMetadata":[],"technicalMetadata":[]}}],
            "tracking":{"elementId":"s1","elementName":"Nabolaget"},
            "userData":{"isInMyList":false,"thumbRating":"Undefined"}}}"""
    }
}
