/*
 * Checks which action SwimlaneActionResolver picks for a swimlane asset and where that action
 * navigates. Cards built from JSON, plus one menu item, are clicked, and each navigation's
 * destination id and arguments are recorded. Koin is started before each test with five action
 * objects that share one recording tracker. It is stopped afterwards, so each test starts with a
 * fresh context.
 */
package app.home

import android.app.Application
import android.os.Bundle
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.analytics2.SwimlaneData
import app.swimlane.action.AssetClickHandler
import app.swimlane.action.ChannelAssetAction
import app.swimlane.action.CoverPageAssetAction
import app.swimlane.action.PageLinkAssetAction
import no.midedex.api.IAuthenticator
import no.midedex.api.createApiMoshiInstance
import no.midedex.api.dtoModels.card.DTOCard
import no.midedex.api.models.card.Card
import no.midedex.api.models.swimlane.Menu
import no.midedex.api.models.swimlane.MenuItemType
import no.midedex.api.models.swimlane.SwimlaneType
import no.midedex.app.R
import no.midedex.testing.fake
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The click rules of the TV pages' swimlane assets (SwimlaneActionResolver): a card's behavior picks
 * the action, the action tracks the click and navigates.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwimlaneActionResolverTest {
    private val events = mutableListOf<String>()
    private val navigations = mutableListOf<Pair<Int, Bundle?>>()
    private val tracker = object : AnalyticsTracker {
        override fun logEvent(analyticsEvent: AnalyticsEvent) { events += analyticsEvent.eventName }
    }
    /**
     * The fake answers true to isAuthenticated and null to every other call, so AssetClickHandler
     * sees a signed-in user, as the PlayAsset case requires.
     */
    private val signedIn: IAuthenticator = fake { name, _ -> if (name == "isAuthenticated") true else null }

    @Before
    fun koin() {
        startKoin {
            modules(module {
                single { ChannelAssetAction(tracker) }
                single { PageLinkAssetAction(tracker) }
                single { AssetClickHandler(tracker, signedIn) }
                single { MenuNavigationAction(tracker) }
                single { CoverPageAssetAction(tracker) }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    /**
     * Parses the card through the API's Moshi adapter, so the behaviour target is read the same
     * way as live data. Every card has channel id 7, a details link and a syleLiaPage link, which
     * the assertions read back. A failed parse, or a response that is not a Card, fails the test
     * here.
     */
    private fun card(target: String) = createApiMoshiInstance().adapter(DTOCard::class.java).fromJson(
        """{"id":"c1","title":"Dagsrevyen","image":"https://img.example/c1","behaviors":[{"target":"$target"}],
        "states":[],"subtitles":[],"tracking":{"elementId":"c1","elementName":"Dagsrevyen"},"channel":{"id":7},
        "_links":{"details":{"href":"https://content.example/title/c1"},"syleLiaPage":{"href":"https://content.example/super/c1"}}}"""
    )!!.response!! as Card

    private fun click(type: SwimlaneType, asset: no.midedex.api.models.swimlane.SwimlaneAsset) {
        // Every click uses the same lane data; the click's type goes both to the resolver and into
        // SwimlaneData.
        val data = SwimlaneData("Nå på TV", 0, "lane-now", type, 2)
        // The callback given to execute records each navigation as a destination id and its
        // argument bundle, so each check reads navigations.last().
        SwimlaneActionResolver().resolveAction(type, asset)
            .execute(RuntimeEnvironment.getApplication(), asset, data) { id, args -> navigations += id to args }
    }

    @Test
    fun behaviorsAndLanesPickTheirActions() {
        // A live channel card plays its channel.
        click(SwimlaneType.DEFAULT, card("PlayChannel"))
        assertEquals(R.id.playerFragment, navigations.last().first)
        // getInt returns 0 for a missing key, so reading 7 shows that the card's channel id was
        // passed on.
        assertEquals(7, navigations.last().second!!.getInt("channelId"))

        // A super cover page card opens that page.
        click(SwimlaneType.DEFAULT, card("OpenSyleLiaPage"))
        assertEquals(R.id.action_syleLiaPage, navigations.last().first)
        assertEquals("https://content.example/super/c1", navigations.last().second!!.getString("coverPageUrl"))

        // A card with no behavior plays in the "on TV now" lane; a signed-in PlayAsset card plays its asset.
        click(SwimlaneType.ON_TV_NOW, card("None"))
        // With the None behaviour, the ON_TV_NOW lane type leads to the player; only the
        // destination is checked.
        assertEquals(R.id.playerFragment, navigations.last().first)
        click(SwimlaneType.DEFAULT, card("PlayAsset"))
        // Only the details link is checked for PlayAsset, not the destination.
        assertEquals("https://content.example/title/c1", navigations.last().second!!.getString("detailsUrl"))

        // A card with the old cover page behavior opens the app's cover page of its details.
        click(SwimlaneType.DEFAULT, card("OpenCoverPage"))
        // The same details link as PlayAsset, but here the destination is the cover page.
        assertEquals(R.id.coverPage, navigations.last().first)
        assertEquals("https://content.example/title/c1", navigations.last().second!!.getString("detailsUrl"))

        // A schedule menu item opens the schedule page of its target.
        val menu = Menu("m1", "Sport", "https://content.example/schedule/sport", "sport", MenuItemType.SCHEDULE, null, null)
        click(SwimlaneType.MENU, menu)
        assertEquals(R.id.nav_filtered_page, navigations.last().first)
        assertEquals("https://content.example/schedule/sport", navigations.last().second!!.getString("SCHEDULE_LINK"))

        // Six clicks are made, but five swimlane_click events are expected, so one of them logs no
        // event under that name. The count covers the whole run, not only the last click.
        assertEquals(5, events.count { it == "swimlane_click" })
    }
}
