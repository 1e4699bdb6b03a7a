package app.di

import app.channel2.ChannelRepository
import app.channel2.ChannelViewModel
import app.card.actions.CardRepository
import app.card.actions.StyleProvider
import app.inapp.InAppMessageViewModel
import app.mylist.channels.MyListRepository
import app.mylist.channels.PlayerViewModel
import app.pin.PinState
import app.pin.PinViewModel
import app.repository.SwimlaneRepository
import app.search.SearchRepository
import app.search.SearchViewModel
import app.series.SeriesViewModel
import app.sylelia.SyleLiaViewModel
import app.sylelia.SyleliaRepository
import app.swimlane.SwimlaneViewModel
import app.swimlane.PageViewModel
import app.swimlane2.SwimlaneViewModel as SwimlaneViewModel2
import app.time.AlarmScheduler
import app.tornetro.TvodViewModel
import app.ui.card.ScheduleViewModel
import app.analytics.AnalyticsTracker
import app.epg.EpgRepository
import app.epg.EpgViewModel
import app.session.UserSession
import account.UnitComparison
import no.midedex.api.ApiWrapper
import no.midedex.api.IAuthenticator
import no.midedex.api.Qualifiers
import no.midedex.api.models.swimlane.Menu
import no.midedex.api.models.swimlane.MenuItemType
import no.midedex.database.Database
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import no.midedex.utils.preferenceStorage.StringListPreferenceStorage
import q8.SuspendFunction2

/**
 * Builds the dependency for the definition selected by [caseIndex], resolving
 * its constructor arguments from the given scope.
 */
class ModuleDefinition(val caseIndex: Int) : SuspendFunction2<Any?, Any?, Any?> {
    /**
     * The case number decides both what p1 and p2 must be and what is returned. Since the result
     * is Any?, nothing at compile time checks that a given index yields the type its user expects.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Case numbers are positional. Renumbering or reordering a branch changes which object
        // every existing ModuleDefinition(n) produces, and an index past the last case silently
        // takes the else branch instead of failing.
        when (caseIndex) {
            0 -> {
                // These casts run before anything is built, so a wrong p1 or p2 throws
                // ClassCastException before any argument is fetched or any constructor runs.
                val `$this$single` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                // The trailing cast targets the non-nullable ApiWrapper, so a null or differently
                // typed value throws here instead of reaching the constructor.
                return EpgRepository(API = `$this$single`.a(Qualifiers.ABSOLUTE_API, null, ApiWrapper::class) as ApiWrapper)
            }

            1 -> {
                val `$this$single` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                return SearchRepository(API = `$this$single`.a(Qualifiers.CONTENT_SEARCH_API, null, ApiWrapper::class) as ApiWrapper)
            }

            2 -> {
                val `$this$viewModel` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                return SyleLiaViewModel(
                    iAuthenticator = `$this$viewModel`.a(null, null, IAuthenticator::class) as IAuthenticator,
                    syleliaRepository = `$this$viewModel`.a(null, null, SyleliaRepository::class) as SyleliaRepository,
                    preferenceStorage = `$this$viewModel`.a(null, null, StringListPreferenceStorage::class) as StringListPreferenceStorage,
                    analyticsTracker = `$this$viewModel`.a(null, null, AnalyticsTracker::class) as AnalyticsTracker,
                )
            }

            3 -> {
                val `$this$single` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                // Guide and API are both ApiWrapper and differ only in the qualifier passed.
                // Swapping the two qualifiers still compiles but hands each parameter the other
                // API.
                return SwimlaneRepository(
                    Guide = `$this$single`.a(Qualifiers.CONTENT_LAYOUT_API, null, ApiWrapper::class) as ApiWrapper,
                    API = `$this$single`.a(Qualifiers.ABSOLUTE_API, null, ApiWrapper::class) as ApiWrapper,
                    database = `$this$single`.a(null, null, Database::class) as Database,
                )
            }

            4 -> {
                val `$this$single` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                // Needs SwimlaneRepository and MyListRepository, the types cases 3 and 5 of this
                // class build. StyleProvider in case 17 in turn takes a CardRepository, so
                // changing this constructor's arguments touches that chain.
                return CardRepository(
                    API = `$this$single`.a(Qualifiers.ABSOLUTE_API, null, ApiWrapper::class) as ApiWrapper,
                    analyticsTracker = `$this$single`.a(null, null, AnalyticsTracker::class) as AnalyticsTracker,
                    swimlaneRepository = `$this$single`.a(null, null, SwimlaneRepository::class) as SwimlaneRepository,
                    myListRepository = `$this$single`.a(null, null, MyListRepository::class) as MyListRepository,
                )
            }

            5 -> {
                val `$this$single` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                return MyListRepository(
                    API = `$this$single`.a(Qualifiers.ABSOLUTE_API, null, ApiWrapper::class) as ApiWrapper,
                    analyticsTracker = `$this$single`.a(null, null, AnalyticsTracker::class) as AnalyticsTracker,
                )
            }

            6 -> {
                val `$this$single` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                return PinState(PinAPI = `$this$single`.a(Qualifiers.PROFILE_PIN_API, null, ApiWrapper::class) as ApiWrapper)
            }

            7 -> {
                val `$this$viewModel` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                return ChannelViewModel(
                    repository = `$this$viewModel`.a(null, null, ChannelRepository::class) as ChannelRepository,
                )
            }

            8 -> {
                val `$this$viewModel` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                return EpgViewModel(
                    epgRepository = `$this$viewModel`.a(null, null, EpgRepository::class) as EpgRepository,
                )
            }

            9 -> {
                val `$this$viewModel` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                return PlayerViewModel(
                    repository = `$this$viewModel`.a(null, null, MyListRepository::class) as MyListRepository,
                )
            }

            10 -> {
                val `$this$viewModel` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                // Three ApiWrapper arguments told apart only by qualifier. Pairing a qualifier
                // with the wrong named parameter is not caught by the compiler.
                return UnitComparison(
                    stream = `$this$viewModel`.a(Qualifiers.STRIM_GATEWAY_API, null, ApiWrapper::class) as ApiWrapper,
                    midedex = `$this$viewModel`.a(Qualifiers.MIDEDEX_GATEWAY_API, null, ApiWrapper::class) as ApiWrapper,
                    viaplay = `$this$viewModel`.a(Qualifiers.VIAPLAY_API, null, ApiWrapper::class) as ApiWrapper,
                )
            }

            11 -> {
                val `$this$viewModel` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                return SeriesViewModel(
                    API = `$this$viewModel`.a(Qualifiers.ABSOLUTE_API, null, ApiWrapper::class) as ApiWrapper,
                )
            }

            12 -> {
                val `$this$viewModel` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                // The only argument is an ApiWrapper fetched with the PRESTART_INFO_API qualifier,
                // even though the parameter is named context.
                return UserSession(context = `$this$viewModel`.a(Qualifiers.PRESTART_INFO_API, null, ApiWrapper::class) as ApiWrapper)
            }

            13 -> {
                val `$this$viewModel` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                return SwimlaneViewModel(
                    swimlaneRepository = `$this$viewModel`.a(null, null, SwimlaneRepository::class) as SwimlaneRepository,
                )
            }

            14 -> {
                val `$this$viewModel` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                return SearchViewModel(
                    repository = `$this$viewModel`.a(null, null, SearchRepository::class) as SearchRepository,
                    swimlaneRepository = `$this$viewModel`.a(null, null, SwimlaneRepository::class) as SwimlaneRepository,
                )
            }

            15 -> {
                val `$this$viewModel` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                return SwimlaneViewModel2(
                    Guide = `$this$viewModel`.a(Qualifiers.CONTENT_LAYOUT_API, null, ApiWrapper::class) as ApiWrapper,
                )
            }

            16 -> {
                val `$this$viewModel` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                return PageViewModel(
                    repository = `$this$viewModel`.a(null, null, SwimlaneRepository::class) as SwimlaneRepository,
                    authenticator = `$this$viewModel`.a(null, null, IAuthenticator::class) as IAuthenticator,
                )
            }

            17 -> {
                val `$this$viewModel` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                return StyleProvider(
                    iAuthenticator = `$this$viewModel`.a(null, null, IAuthenticator::class) as IAuthenticator,
                    cardRepository = `$this$viewModel`.a(null, null, CardRepository::class) as CardRepository,
                )
            }

            18 -> {
                val `$this$viewModel` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                return InAppMessageViewModel(
                    alarmScheduler = `$this$viewModel`.a(null, null, AlarmScheduler::class) as AlarmScheduler,
                    preferenceStorage = `$this$viewModel`.a(null, null, PreferenceStorageDatabase::class) as PreferenceStorageDatabase,
                    InAppMessageAPI = `$this$viewModel`.a(Qualifiers.IN_APP_API, null, ApiWrapper::class) as ApiWrapper,
                )
            }

            19 -> {
                val `$this$viewModel` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                return PinViewModel(
                    pinState = `$this$viewModel`.a(null, null, PinState::class) as PinState,
                )
            }

            20 -> {
                val `$this$viewModel` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                // The parameter named new receives the ApiWrapper for TVOD_API. The IAuthenticator
                // comes with no qualifier, the same way cases 2, 16 and 17 fetch it.
                return TvodViewModel(
                    new = `$this$viewModel`.a(Qualifiers.TVOD_API, null, ApiWrapper::class) as ApiWrapper,
                    iAuthenticator = `$this$viewModel`.a(null, null, IAuthenticator::class) as IAuthenticator,
                )
            }

            21 -> {
                val `$this$viewModel` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                return ScheduleViewModel(
                    guide = `$this$viewModel`.a(Qualifiers.ABSOLUTE_API, null, ApiWrapper::class) as ApiWrapper,
                )
            }

            22 -> {
                val `$this$single` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                // Three ApiWrappers distinguished only by qualifier, plus the MyListRepository
                // type that case 5 builds. The ABSOLUTE_API and CONTENT_SEARCH_API qualifiers here
                // are the same ones cases 0 and 1 use for their repositories.
                return SyleliaRepository(
                    Guide = `$this$single`.a(Qualifiers.ABSOLUTE_API, null, ApiWrapper::class) as ApiWrapper,
                    SearchApi = `$this$single`.a(Qualifiers.CONTENT_SEARCH_API, null, ApiWrapper::class) as ApiWrapper,
                    midedexGateway = `$this$single`.a(Qualifiers.MIDEDEX_GATEWAY_API, null, ApiWrapper::class) as ApiWrapper,
                    myListRepository = `$this$single`.a(null, null, MyListRepository::class) as MyListRepository,
                )
            }

            23 -> {
                val `$this$single` = p1 as Pc.a_2
                val it = p2 as Mc.a_2
                return ChannelRepository(searchApi = `$this$single`.a(Qualifiers.CONTENT_SEARCH_API, null, ApiWrapper::class) as ApiWrapper)
            }

            else -> {
                // Every caseIndex other than 0 through 23, negatives included, lands here. This
                // branch reads p1 and p2 as plain Strings rather than the pair the numbered cases
                // expect. For example, caseIndex 24 with p1 "abc" and p2 "x.png" builds a Menu
                // whose first argument is "abc" and whose image argument is "x.png". A null or
                // non-String argument throws ClassCastException.
                val midedexID = p1 as String
                val imageURL = p2 as String
                return Menu(
                    midedexID,
                    "Tom Hanks",
                    "",
                    "",
                    MenuItemType.PAGE,
                    imageURL,
                    null,
                )
            }
        }
    }
}
