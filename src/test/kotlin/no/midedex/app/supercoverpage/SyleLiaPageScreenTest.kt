package no.midedex.app.supercoverpage

import no.midedex.api.createApiMoshiInstance
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.evtetix.EvteTixPreferenceStorage
import app.evtetix.ExternalAssetLauncher
import app.evtetix.ExternalServiceViewModel
import app.evtetix.ForMobileLinkMapper
import app.sylelia.SyleLiaViewModel
import app.sylelia.SyleliaRepository
import no.midedex.analytics.Analytics
import no.midedex.api.AbsoluteApi
import no.midedex.api.ApiWrapper
import no.midedex.api.ContentSearchApi
import no.midedex.api.IAuthenticator
import no.midedex.api.MidedexGatewayApi
import no.midedex.api.dtoModels.card.DTOCard
import no.midedex.api.dtoModels.supercoverpage.DTOSyleLiaPage
import no.midedex.testing.Connected
import no.midedex.testing.ImmediateDispatchers
import no.midedex.testing.fake
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import no.midedex.testing.testAuthenticator
import no.midedex.testing.tokenRepository
import no.midedex.testing.NoAnalytics
import no.midedex.testing.composeRoots

/**
 * Job 7: the super cover page, opened with a "coverPageUrl" as the nav graph's action_syleLiaPage
 * opens it, loads that page and shows the title, its sections (with a related-content lane's cards)
 * (a providers section through the first-commit ProviderVariantsSection) and (signed out) the sign-in button.
 */
@RunWith(RobolectricTestRunner::class)
class SyleLiaPageScreenTest {
    private val link = "https://content.example/coverpage/super/s1"
    private val asked = mutableListOf<String>()

    private val moshi = createApiMoshiInstance()
    private val api: AbsoluteApi = fake { name, args ->
        asked += args[0] as String
        when (name) {
            "getSwimlaneCards" -> listOf(moshi.adapter(DTOCard::class.java).fromJson(
                """{"behaviors":[],"id":"c1","image":"https://images.example/c1.jpg","states":[],"subtitles":[],
                "title":"Naboens hage","tracking":{"elementId":"c1","elementName":"Naboens hage"}}"""))
            "getSyleLiaPage" -> moshi.adapter(DTOSyleLiaPage::class.java).fromJson(
                """{"id":"s1","singleProgramOrMovie":{"_links":{},"images":{"backdropImage":{"href":"https://images.example/s1.jpg"}},
                "metadata":{"title":"Nabolaget","productionYear":2023,"extendedMetadata":[]},"primaryButtonText":"Se nå",
                "providerLogos":[],"tracking":{"elementId":"s1","elementName":"Nabolaget"},
                "sections":[{"id":"providers","providerVariants":{"title":"Se på","variants":[{"_links":{},"behavior":"PlayAsset",
                  "defaultSelected":true,"logo":{"href":"https://images.example/p1.png","name":"Strøm"},"state":"Default",
                  "title":"Strøm Premium","tracking":{"elementId":"p1","elementName":"Strøm Premium"}}]}},
                 {"id":"about","extendedMetadata":{"description":{"label":"Om","values":["Et nabolag i Bergen."]},
                  "descriptiveMetadata":[{"label":"Regi","values":["Kari Nordmann"]}],"technicalMetadata":[]}},
                 {"id":"related","swimlane":{"id":"lane1","name":"Mer som dette","type":"Default","style":"Standard",
                  "lastUpdatedUtc":"2024-03-01T19:00:00Z","link":"https://content.example/lanes/related"}}]}}"""
            )
            else -> throw UnsupportedOperationException(name)
        }
    }

    @After
    fun tearDown() {
        // Leaves Compose's main dispatcher with no frame pending for the next test.
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    @Test
    fun coverPageLinkOpensThePageWithTitleAndSections() {
        val context = RuntimeEnvironment.getApplication()
        val authenticator = testAuthenticator(context, tokenRepository(context), NoAnalytics)
        val absolute = ApiWrapper("AbsoluteApiWrapper", api, Connected)
        startKoin {
            modules(module {
                single { authenticator }
                single<IAuthenticator> { authenticator }
                single<Analytics> { NoAnalytics }
                single {
                    SyleliaRepository(
                        absolute,
                        ApiWrapper("ContentSearchApiWrapper", fake<ContentSearchApi> { n, _ -> throw UnsupportedOperationException(n) }, Connected),
                        ApiWrapper("MidedexGatewayApiWrapper", fake<MidedexGatewayApi> { n, _ -> throw UnsupportedOperationException(n) }, Connected),
                        null,
                    )
                }
                viewModel { SyleLiaViewModel(get(), get(), PreferenceStorageDatabase(context, ImmediateDispatchers), get()) }
                single { EvteTixPreferenceStorage(context, ImmediateDispatchers) }
                viewModel { ExternalServiceViewModel(context, get(), ForMobileLinkMapper.INSTANCE, ExternalAssetLauncher(context, get(), absolute), get()) }
            })
        }
        waitUntil { authenticator.state.value != null }

        // The app's activity theme (the page's cast button needs its colours).
        val activity = Robolectric.buildActivity(FragmentActivity::class.java)
            .also { it.get().setTheme(com.strimmobile.R.style.Theme_Presentation) }.setup().get()
        val page = SyleLiaPage().apply { arguments = bundleOf("coverPageUrl" to link, "skipCoverPage" to false) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        waitUntil { texts(activity).contains("Naboens hage") }

        assertEquals(listOf(link, "https://content.example/lanes/related"), asked)
        val shown = texts(activity)
        assertTrue(shown.toString(), shown.containsAll(listOf("Nabolaget", "2023", "Logg inn", "Strøm Premium", "Regi", "Kari Nordmann", "Mer som dette", "Naboens hage")))
    }

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
    }

    /** Every text the page's Compose content shows. */
    private fun texts(activity: FragmentActivity): List<String> =
        composeRoots(activity.window.decorView).flatMap { texts(it.semanticsOwner.unmergedRootSemanticsNode) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
