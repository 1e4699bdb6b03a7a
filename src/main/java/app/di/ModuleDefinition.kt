/*
 * Holds the construction logic for a set of Koin definitions in one function object whose behavior
 * is fixed by the index given at construction. Each call to invoke takes a Koin Scope and a
 * ParametersHolder, runs the branch for that index, and builds one repository, view model or state
 * holder by pulling its constructor arguments out of the scope with get. All API clients share the
 * type ApiWrapper, so a qualifier from Qualifiers picks which client a branch receives. Several
 * products depend on others built here, so resolving one can make the scope build other entries
 * first. Any index outside 0 to 23 switches to a different contract, where both arguments are
 * strings used to build a Menu.
 */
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
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the dependency for the definition selected by [caseIndex], resolving
 * its constructor arguments from the given scope.
 */
class ModuleDefinition(val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Returns the built object as Any?, so callers must pass arguments that match the branch for
     * caseIndex; each branch casts them with as, and a mismatch throws a ClassCastException rather
     * than returning null.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // caseIndex is read on every call, so one instance always builds the same kind of object;
        // indexes 0 to 23 expect a Scope and a ParametersHolder, and every other value falls to
        // the else branch.
        when (caseIndex) {
            0 -> {
                val `$this$single` = p1 as Scope
                val it = p2 as ParametersHolder
                // EpgRepository gets the client bound to ABSOLUTE_API; indexes 3, 4, 5, 11, 21 and
                // 22 request the same qualifier, so all of them receive whatever the scope returns
                // for it.
                return EpgRepository(API = `$this$single`.get<ApiWrapper<*>>(Qualifiers.ABSOLUTE_API) as ApiWrapper<*>)
            }

            1 -> {
                val `$this$single` = p1 as Scope
                val it = p2 as ParametersHolder
                // Uses the CONTENT_SEARCH_API client, the same qualifier that ChannelRepository
                // (index 23) and SyleliaRepository (index 22) request.
                return SearchRepository(API = `$this$single`.get<ApiWrapper<*>>(Qualifiers.CONTENT_SEARCH_API) as ApiWrapper<*>)
            }

            2 -> {
                val `$this$viewModel` = p1 as Scope
                val it = p2 as ParametersHolder
                // SyleliaRepository is resolved by type, and index 22 builds that type, so
                // resolving this view model can first construct that repository and, through it,
                // MyListRepository.
                return SyleLiaViewModel(
                    iAuthenticator = `$this$viewModel`.get<IAuthenticator>() as IAuthenticator,
                    syleliaRepository = `$this$viewModel`.get<SyleliaRepository>() as SyleliaRepository,
                    preferenceStorage = `$this$viewModel`.get<StringListPreferenceStorage>() as StringListPreferenceStorage,
                    analyticsTracker = `$this$viewModel`.get<AnalyticsTracker>() as AnalyticsTracker,
                )
            }

            3 -> {
                val `$this$single` = p1 as Scope
                val it = p2 as ParametersHolder
                // Guide gets CONTENT_LAYOUT_API and API gets ABSOLUTE_API; both parameters are
                // ApiWrapper<*>, so swapping the qualifiers would still compile, and only the
                // qualifier keeps the two clients apart.
                return SwimlaneRepository(
                    Guide = `$this$single`.get<ApiWrapper<*>>(Qualifiers.CONTENT_LAYOUT_API) as ApiWrapper<*>,
                    API = `$this$single`.get<ApiWrapper<*>>(Qualifiers.ABSOLUTE_API) as ApiWrapper<*>,
                    database = `$this$single`.get<Database>() as Database,
                )
            }

            4 -> {
                val `$this$single` = p1 as Scope
                val it = p2 as ParametersHolder
                // Resolving CardRepository pulls in SwimlaneRepository (index 3) and
                // MyListRepository (index 5), so both must be resolvable in this scope before this
                // branch can return.
                return CardRepository(
                    API = `$this$single`.get<ApiWrapper<*>>(Qualifiers.ABSOLUTE_API) as ApiWrapper<*>,
                    analyticsTracker = `$this$single`.get<AnalyticsTracker>() as AnalyticsTracker,
                    swimlaneRepository = `$this$single`.get<SwimlaneRepository>() as SwimlaneRepository,
                    myListRepository = `$this$single`.get<MyListRepository>() as MyListRepository,
                )
            }

            5 -> {
                val `$this$single` = p1 as Scope
                val it = p2 as ParametersHolder
                // MyListRepository is requested by indexes 4, 9 and 22, so a failure resolving its
                // API client or tracker spreads to all three.
                return MyListRepository(
                    API = `$this$single`.get<ApiWrapper<*>>(Qualifiers.ABSOLUTE_API) as ApiWrapper<*>,
                    analyticsTracker = `$this$single`.get<AnalyticsTracker>() as AnalyticsTracker,
                )
            }

            6 -> {
                val `$this$single` = p1 as Scope
                val it = p2 as ParametersHolder
                // PinState gets the PROFILE_PIN_API client, and index 19 wraps this PinState in
                // PinViewModel, which gives the chain client to state to view model.
                return PinState(PinAPI = `$this$single`.get<ApiWrapper<*>>(Qualifiers.PROFILE_PIN_API) as ApiWrapper<*>)
            }

            7 -> {
                val `$this$viewModel` = p1 as Scope
                val it = p2 as ParametersHolder
                // The only dependency is ChannelRepository, which index 23 builds from the search
                // client.
                return ChannelViewModel(
                    repository = `$this$viewModel`.get<ChannelRepository>() as ChannelRepository,
                )
            }

            8 -> {
                val `$this$viewModel` = p1 as Scope
                val it = p2 as ParametersHolder
                return EpgViewModel(
                    epgRepository = `$this$viewModel`.get<EpgRepository>() as EpgRepository,
                )
            }

            9 -> {
                val `$this$viewModel` = p1 as Scope
                val it = p2 as ParametersHolder
                // Receives MyListRepository under the parameter name repository.
                return PlayerViewModel(
                    repository = `$this$viewModel`.get<MyListRepository>() as MyListRepository,
                )
            }

            10 -> {
                val `$this$viewModel` = p1 as Scope
                val it = p2 as ParametersHolder
                // Three clients are resolved under three separate qualifiers, each bound to its
                // own parameter, so the scope needs a binding for every one of them or Koin fails
                // to construct this object.
                return UnitComparison(
                    stream = `$this$viewModel`.get<ApiWrapper<*>>(Qualifiers.STRIM_GATEWAY_API) as ApiWrapper<*>,
                    midedex = `$this$viewModel`.get<ApiWrapper<*>>(Qualifiers.MIDEDEX_GATEWAY_API) as ApiWrapper<*>,
                    viaplay = `$this$viewModel`.get<ApiWrapper<*>>(Qualifiers.VIAPLAY_API) as ApiWrapper<*>,
                )
            }

            11 -> {
                val `$this$viewModel` = p1 as Scope
                val it = p2 as ParametersHolder
                return SeriesViewModel(
                    API = `$this$viewModel`.get<ApiWrapper<*>>(Qualifiers.ABSOLUTE_API) as ApiWrapper<*>,
                )
            }

            12 -> {
                val `$this$viewModel` = p1 as Scope
                val it = p2 as ParametersHolder
                // The parameter named context receives the PRESTART_INFO_API client, an
                // ApiWrapper, and not an Android Context.
                return UserSession(context = `$this$viewModel`.get<ApiWrapper<*>>(Qualifiers.PRESTART_INFO_API) as ApiWrapper<*>)
            }

            13 -> {
                val `$this$viewModel` = p1 as Scope
                val it = p2 as ParametersHolder
                return SwimlaneViewModel(
                    swimlaneRepository = `$this$viewModel`.get<SwimlaneRepository>() as SwimlaneRepository,
                )
            }

            14 -> {
                val `$this$viewModel` = p1 as Scope
                val it = p2 as ParametersHolder
                // Combines the search repository from index 1 with SwimlaneRepository from index
                // 3.
                return SearchViewModel(
                    repository = `$this$viewModel`.get<SearchRepository>() as SearchRepository,
                    swimlaneRepository = `$this$viewModel`.get<SwimlaneRepository>() as SwimlaneRepository,
                )
            }

            15 -> {
                val `$this$viewModel` = p1 as Scope
                val it = p2 as ParametersHolder
                // This is the aliased SwimlaneViewModel from app.swimlane2; unlike index 13 it
                // takes no repository and receives the CONTENT_LAYOUT_API client directly.
                return SwimlaneViewModel2(
                    Guide = `$this$viewModel`.get<ApiWrapper<*>>(Qualifiers.CONTENT_LAYOUT_API) as ApiWrapper<*>,
                )
            }

            16 -> {
                val `$this$viewModel` = p1 as Scope
                val it = p2 as ParametersHolder
                return PageViewModel(
                    repository = `$this$viewModel`.get<SwimlaneRepository>() as SwimlaneRepository,
                    authenticator = `$this$viewModel`.get<IAuthenticator>() as IAuthenticator,
                )
            }

            17 -> {
                val `$this$viewModel` = p1 as Scope
                val it = p2 as ParametersHolder
                // StyleProvider ends the longest chain here: CardRepository (index 4) needs
                // SwimlaneRepository (index 3) and MyListRepository (index 5), so one lookup of
                // index 17 can construct up to four objects.
                return StyleProvider(
                    iAuthenticator = `$this$viewModel`.get<IAuthenticator>() as IAuthenticator,
                    cardRepository = `$this$viewModel`.get<CardRepository>() as CardRepository,
                )
            }

            18 -> {
                val `$this$viewModel` = p1 as Scope
                val it = p2 as ParametersHolder
                // PreferenceStorageDatabase is a different type from the
                // StringListPreferenceStorage used at index 2, so the two are resolved and bound
                // separately.
                return InAppMessageViewModel(
                    alarmScheduler = `$this$viewModel`.get<AlarmScheduler>() as AlarmScheduler,
                    preferenceStorage = `$this$viewModel`.get<PreferenceStorageDatabase>() as PreferenceStorageDatabase,
                    InAppMessageAPI = `$this$viewModel`.get<ApiWrapper<*>>(Qualifiers.IN_APP_API) as ApiWrapper<*>,
                )
            }

            19 -> {
                val `$this$viewModel` = p1 as Scope
                val it = p2 as ParametersHolder
                return PinViewModel(
                    pinState = `$this$viewModel`.get<PinState>() as PinState,
                )
            }

            20 -> {
                val `$this$viewModel` = p1 as Scope
                val it = p2 as ParametersHolder
                // The TVOD_API client is passed under the parameter name new, which needs no
                // backticks because new is not a Kotlin keyword.
                return TvodViewModel(
                    new = `$this$viewModel`.get<ApiWrapper<*>>(Qualifiers.TVOD_API) as ApiWrapper<*>,
                    iAuthenticator = `$this$viewModel`.get<IAuthenticator>() as IAuthenticator,
                )
            }

            21 -> {
                val `$this$viewModel` = p1 as Scope
                val it = p2 as ParametersHolder
                // Passes ABSOLUTE_API under the name guide, while SwimlaneRepository and
                // SwimlaneViewModel2 pass CONTENT_LAYOUT_API as their Guide, so the parameter name
                // alone does not show which client arrives.
                return ScheduleViewModel(
                    guide = `$this$viewModel`.get<ApiWrapper<*>>(Qualifiers.ABSOLUTE_API) as ApiWrapper<*>,
                )
            }

            22 -> {
                val `$this$single` = p1 as Scope
                val it = p2 as ParametersHolder
                // Three clients come from three qualifiers, and Guide and SearchApi are both
                // ApiWrapper<*>, so only the qualifiers tell them apart; MyListRepository comes
                // from index 5.
                return SyleliaRepository(
                    Guide = `$this$single`.get<ApiWrapper<*>>(Qualifiers.ABSOLUTE_API) as ApiWrapper<*>,
                    SearchApi = `$this$single`.get<ApiWrapper<*>>(Qualifiers.CONTENT_SEARCH_API) as ApiWrapper<*>,
                    midedexGateway = `$this$single`.get<ApiWrapper<*>>(Qualifiers.MIDEDEX_GATEWAY_API) as ApiWrapper<*>,
                    myListRepository = `$this$single`.get<MyListRepository>() as MyListRepository,
                )
            }

            23 -> {
                val `$this$single` = p1 as Scope
                val it = p2 as ParametersHolder
                return ChannelRepository(searchApi = `$this$single`.get<ApiWrapper<*>>(Qualifiers.CONTENT_SEARCH_API) as ApiWrapper<*>)
            }

            else -> {
                // This branch runs for any caseIndex outside 0 to 23, for example -1 or 24. Here
                // p1 and p2 must be non-null Strings, and passing a Scope as the other indexes do
                // throws on this cast.
                val midedexID = p1 as String
                val imageURL = p2 as String
                // Builds a PAGE menu item with p1 as the first argument and p2 in the sixth
                // position; the second argument is fixed text, the third and fourth are empty
                // strings and the last is null, so only the ID and the image URL vary between
                // calls.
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
