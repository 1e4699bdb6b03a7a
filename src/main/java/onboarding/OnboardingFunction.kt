/*
 * Gathers several unrelated one-argument callbacks behind one function object whose constructor id
 * picks the branch. Id 0 hands a MediaRouteButton to s_2.Y, and id 1 fills a DependencyModule with
 * factory view-model definitions followed by singleton repository definitions. Ids 2 to 4 return
 * data-store migration lists for a context, and id 5 returns Unit. Every other id builds a
 * TextClock. The argument is cast without a check, so each branch that casts throws when it
 * receives the wrong type or null. Only ids 3 and 5 ignore the argument entirely.
 */
package onboarding

import account.AccountDetailsViewModel
import account.AccountViewModel
import android.content.Context
import android.widget.TextClock
import androidx.compose.runtime.l
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.mediarouter.app.MediaRouteButton
import app.scope.ServiceDefinition
import app.scope.ServiceLifetime
import collection.CollectionRepository
import collection.CollectionViewModel
import com.google.common.util.concurrent.s_2
import app.di.ModuleDefinition
import details.DetailsRepository
import details.DetailsViewModel
import di.DependencyModule
import guide.GuideRepository
import home.HomeViewModel
import info.InfoViewModel
import instance.FactoryProvider
import live.LiveRepository
import live.LiveViewModel
import menu.UnitComparison
import navigation.NavigationViewModel
import no.midedex.api.oauth.UserAppDataRepository
import no.midedex.utils.preferenceStorage.SettingsKeys
import overview.OverviewRepository
import overview.OverviewViewModel
import app.mylist.channels.PlayerViewModel
import qualifier.RootScope
import queue.QueueViewModel
import app.search.SearchRepository
import app.search.SearchViewModel
import tabs.TabsViewModel
import user.UserRepository
import user.UserViewModel
import video.VideoRepository
import video.VideoViewModel

/**
 * The id never changes after construction, so callers decide once which of the seven behaviours an
 * instance performs.
 */
class OnboardingFunction(val id: Int) : (Any?) -> Any? {

    /**
     * The result type depends on id: Unit for ids 0, 1 and 5, a list for ids 2 to 4, and a
     * TextClock for the rest.
     */
    override fun invoke(o: Any?): Any? {
        return when (id) {
            0 -> {
                val button = o as MediaRouteButton
                s_2.Y(button)
                Unit
            }
            1 -> {
                // Factory definitions first, then the singletons
                val module = o as DependencyModule
                // Every registration in this block shares the root qualifier and a null third
                // argument. The ModuleDefinition numbers across both groups cover 0 through 23
                // exactly once, with 16 used here and 8 for the singletons below.
                val factory = ServiceLifetime.Factory
                val rootQualifier = RootScope.qualifier
                module.register(FactoryProvider(ServiceDefinition(rootQualifier, UnitComparison::class, null, ModuleDefinition(10), factory)))
                module.register(FactoryProvider(ServiceDefinition(rootQualifier, DetailsViewModel::class, null, ModuleDefinition(2), factory)))
                module.register(FactoryProvider(ServiceDefinition(rootQualifier, VideoViewModel::class, null, ModuleDefinition(7), factory)))
                module.register(FactoryProvider(ServiceDefinition(rootQualifier, OverviewViewModel::class, null, ModuleDefinition(8), factory)))
                module.register(FactoryProvider(ServiceDefinition(rootQualifier, LiveViewModel::class, null, ModuleDefinition(9), factory)))
                module.register(FactoryProvider(ServiceDefinition(rootQualifier, TabsViewModel::class, null, ModuleDefinition(11), factory)))
                module.register(FactoryProvider(ServiceDefinition(rootQualifier, NavigationViewModel::class, null, ModuleDefinition(12), factory)))
                module.register(FactoryProvider(ServiceDefinition(rootQualifier, HomeViewModel::class, null, ModuleDefinition(13), factory)))
                module.register(FactoryProvider(ServiceDefinition(rootQualifier, SearchViewModel::class, null, ModuleDefinition(14), factory)))
                module.register(FactoryProvider(ServiceDefinition(rootQualifier, AccountViewModel::class, null, ModuleDefinition(15), factory)))
                module.register(FactoryProvider(ServiceDefinition(rootQualifier, AccountDetailsViewModel::class, null, ModuleDefinition(16), factory)))
                module.register(FactoryProvider(ServiceDefinition(rootQualifier, CollectionViewModel::class, null, ModuleDefinition(17), factory)))
                module.register(FactoryProvider(ServiceDefinition(rootQualifier, InfoViewModel::class, null, ModuleDefinition(18), factory)))
                module.register(FactoryProvider(ServiceDefinition(rootQualifier, UserViewModel::class, null, ModuleDefinition(19), factory)))
                module.register(FactoryProvider(ServiceDefinition(rootQualifier, PlayerViewModel::class, null, ModuleDefinition(20), factory)))
                module.register(FactoryProvider(ServiceDefinition(rootQualifier, QueueViewModel::class, null, ModuleDefinition(21), factory)))

                // Singletons go through l.e with the module rather than module.register directly,
                // and the value l.e returns is what gets queued below.
                val singleton = ServiceLifetime.Singleton
                val detailsRepository = l.e(ServiceDefinition(rootQualifier, DetailsRepository::class, null, ModuleDefinition(22), singleton), module)
                // createdAtStart is read once, so all eight singletons follow the same flag. When
                // it is false, nothing is added to eagerInstances.
                val createdAtStart = module.createdAtStart
                if (createdAtStart) {
                    module.eagerInstances.add(detailsRepository)
                }
                val videoRepository = l.e(ServiceDefinition(rootQualifier, VideoRepository::class, null, ModuleDefinition(23), singleton), module)
                if (createdAtStart) {
                    module.eagerInstances.add(videoRepository)
                }
                val overviewRepository = l.e(ServiceDefinition(rootQualifier, OverviewRepository::class, null, ModuleDefinition(0), singleton), module)
                if (createdAtStart) {
                    module.eagerInstances.add(overviewRepository)
                }
                val searchRepository = l.e(ServiceDefinition(rootQualifier, SearchRepository::class, null, ModuleDefinition(1), singleton), module)
                if (createdAtStart) {
                    module.eagerInstances.add(searchRepository)
                }
                val guideRepository = l.e(ServiceDefinition(rootQualifier, GuideRepository::class, null, ModuleDefinition(3), singleton), module)
                if (createdAtStart) {
                    module.eagerInstances.add(guideRepository)
                }
                val collectionRepository = l.e(ServiceDefinition(rootQualifier, CollectionRepository::class, null, ModuleDefinition(4), singleton), module)
                if (createdAtStart) {
                    module.eagerInstances.add(collectionRepository)
                }
                val liveRepository = l.e(ServiceDefinition(rootQualifier, LiveRepository::class, null, ModuleDefinition(5), singleton), module)
                if (createdAtStart) {
                    module.eagerInstances.add(liveRepository)
                }
                val userRepository = l.e(ServiceDefinition(rootQualifier, UserRepository::class, null, ModuleDefinition(6), singleton), module)
                if (createdAtStart) {
                    module.eagerInstances.add(userRepository)
                }
                Unit
            }
            // The migrations come entirely from UserAppDataRepository for this context, so this
            // branch adds none of its own.
            2 -> UserAppDataRepository.migrations(o as Context)
            // No migrations here, and the argument is never cast, so null is accepted.
            3 -> emptyList<Any>()
            4 -> {
                // Moves the listed keys out of the "prefs" shared preferences
                val context = o as Context
                // A single-element list, restricted to the eight keys named here, each passed by
                // the name of its SettingsKeys entry. Any other entries in "prefs" are outside
                // keysToMigrate, so SharedPreferencesMigration leaves them alone.
                listOf(
                    SharedPreferencesMigration(
                        context, "prefs",
                        setOf(
                            SettingsKeys.autodetect51AudioKey.name, SettingsKeys.subtitleLanguageKey.name,
                            SettingsKeys.audioLanguageKey.name, SettingsKeys.qualitySelectionKey.name,
                            SettingsKeys.lastSyncEpgDateKey.name, SettingsKeys.ageLimitKey.name,
                            SettingsKeys.displayPlayerDiagnosticsKey.name, SettingsKeys.trailersEnabledKey.name
                        )
                    )
                )
            }
            // Ignores its argument without casting, like id 3.
            5 -> Unit
            else -> {
                // Reached by any id outside 0 to 5, for example 6 or -1.
                val context = o as Context
                val textClock = TextClock(context)
                // Setting the same pattern for both the 12-hour and 24-hour formats means the
                // device's 12/24-hour setting does not change what the clock shows.
                textClock.setFormat12Hour("kk:mm")
                textClock.setFormat24Hour("kk:mm")
                textClock
            }
        }
    }
}
