/*
 * Hands out one dependency for the main activity, chosen by the integer type fixed at
 * construction, through the function-type invoke. Each call resolves afresh from the Koin scope
 * that TvComposables.getKoinScope gives for the activity. Nothing is cached here, so whether
 * repeated calls return the same instance depends on how the scope and the view model store hold
 * it. The result is Any?, so the caller must cast it to the type it expects.
 */
package app.startup

import account.AccountSettingsViewModel
import app.analytics.AnalyticsTracker
import app.channels.db.ViewDragUtils
import app.connectivity.AccountViewModel
import app.core.AppService
import app.dialog.AvailabilityObserver
import app.evtetix.EvteTixPreferenceStorage
import app.launchdarkly.FeatureFlagViewModel
import app.player2.SearchRepository
import app.push.ContentViewModel
import app.swimlane.PageViewModel
import app.swimlane.SwimlaneViewModel
import app.tv.ui.TvComposables
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.time.ClockUtil
import no.midedex.app.MainActivity
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import no.midedex.wss.WSSClient
import player.PlayerSwitcher

/**
 * type selects the case in invoke: 0 through 9 are plain scope lookups, 10 through 15 are view
 * model lookups, and every other value, including negatives, gives FeatureFlagViewModel.
 */
class DependencyProvider(
    private val activity: MainActivity,
    private val type: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            // Cases 0 to 9 pass only the class to a, with two null arguments; for example, type 4
            // yields the IConnectivityManager entry.
            0 -> TvComposables.getKoinScope(activity)
                .a(null, null, AvailabilityObserver::class)
            1 -> TvComposables.getKoinScope(activity)
                .a(null, null, MobileAuthenticator::class)
            2 -> TvComposables.getKoinScope(activity)
                .a(null, null, WSSClient::class)
            3 -> TvComposables.getKoinScope(activity)
                .a(null, null, AnalyticsTracker::class)
            4 -> TvComposables.getKoinScope(activity)
                .a(null, null, IConnectivityManager::class)
            5 -> TvComposables.getKoinScope(activity)
                .a(null, null, PlayerSwitcher::class)
            6 -> TvComposables.getKoinScope(activity)
                .a(null, null, EvteTixPreferenceStorage::class)
            7 -> TvComposables.getKoinScope(activity)
                .a(null, null, AppService::class)
            8 -> TvComposables.getKoinScope(activity)
                .a(null, null, PreferenceStorageDatabase::class)
            9 -> TvComposables.getKoinScope(activity)
                .a(null, null, ClockUtil::class)
            // Cases 10 to 15 go through ViewDragUtils.resolveViewModel with the activity's
            // viewModelStore and defaultViewModelCreationExtras, so the lookup is tied to this
            // activity's store and uses the same scope as the plain cases.
            10 -> ViewDragUtils.resolveViewModel(
                ContentViewModel::class,
                activity.viewModelStore,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                TvComposables.getKoinScope(activity),
                null
            )
            11 -> ViewDragUtils.resolveViewModel(
                AccountSettingsViewModel::class,
                activity.viewModelStore,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                TvComposables.getKoinScope(activity),
                null
            )
            12 -> ViewDragUtils.resolveViewModel(
                AccountViewModel::class,
                activity.viewModelStore,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                TvComposables.getKoinScope(activity),
                null
            )
            13 -> ViewDragUtils.resolveViewModel(
                SwimlaneViewModel::class,
                activity.viewModelStore,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                TvComposables.getKoinScope(activity),
                null
            )
            14 -> ViewDragUtils.resolveViewModel(
                PageViewModel::class,
                activity.viewModelStore,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                TvComposables.getKoinScope(activity),
                null
            )
            // SearchRepository is resolved by the same view model path as the cases above. The
            // else branch below catches every unlisted value, so a wrong type such as 16 or -1
            // yields FeatureFlagViewModel instead of failing.
            15 -> ViewDragUtils.resolveViewModel(
                SearchRepository::class,
                activity.viewModelStore,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                TvComposables.getKoinScope(activity),
                null
            )
            else -> ViewDragUtils.resolveViewModel(
                FeatureFlagViewModel::class,
                activity.viewModelStore,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                TvComposables.getKoinScope(activity),
                null
            )
        }
    }
}
