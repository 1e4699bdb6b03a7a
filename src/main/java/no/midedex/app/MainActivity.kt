/*
 * Hosts the phone app's navigation and routes incoming intents, sign-in state and
 * picture-in-picture changes to the screens and services that use them. handleIntent turns a deep
 * link, voice search, widget tap or push into LiveData values on the content view model, and the
 * observers set up in onCreate turn each value into a navigation through openPushTarget, which
 * then clears it. Authentication is chained through three observers: the authenticator's state
 * triggers a customer-info fetch, whose result goes back to the authenticator, and the account
 * user then identifies the user to crash reporting, analytics and start-up. Services are paired
 * across lifecycle calls: connectivity in onCreate and onDestroy, the socket client in onResume
 * and onPause.
 */
package no.midedex.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import app.launchdarkly.FeatureFlagViewModel
import app.startup.AppStartupInitializer
import app.time.PlayerType
import com.adobe.marketing.mobile.CampaignClassic
import com.adobe.marketing.mobile.MobileCore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.push.ContentViewModel
import content.Section
import diagnostics.logBundleEntries
import diagnostics.logIntentDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import no.midedex.analytics.Analytics
import no.midedex.api.RequestStatus
import no.midedex.api.connectivity.IConnectivityManager
import no.midedex.api.models.UserInfo
import no.midedex.api.time.ClockUtil
import no.midedex.app.authentication.MobileAuthenticator
import no.midedex.app.feedback.IFeedbackStorage
import no.midedex.app.localplayer.LocalPlayer
import no.midedex.app.searchpage.SearchViewModel
import no.midedex.ui.account.AccountViewModel
import no.midedex.utils.Brand
import no.midedex.utils.preferenceStorage.PreferenceStorageDatabase
import no.midedex.utils.preferenceStorage.SettingsKeys
import no.midedex.wss.WSSClient
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import pip.PipStateViewModel
import no.midedex.player.PipEnteredEvent
import no.midedex.player.PipExitedEvent
import no.midedex.player.PlaybackState
import no.midedex.player.Player
import no.midedex.chromecast.Chromecast
import org.koin.android.ext.android.get
import timber.log.Timber
import util.editDistance

class MainActivity : FragmentActivity() {
    val authenticator by inject<MobileAuthenticator>()
    val mainViewModel by viewModel<ContentViewModel>()
    private val accountViewModel by viewModel<AccountViewModel>()
    // Kept as the Lazy itself; AppStartupInitializer reads it once the user is known.
    val featureFlags: Lazy<FeatureFlagViewModel> = viewModel<FeatureFlagViewModel>()
    private val pipState by viewModel<PipStateViewModel>()
    private val wssClient by inject<WSSClient>()
    private val analyticsTracker by inject<Analytics>()
    private val connectivityManager by inject<IConnectivityManager>()
    private val playerManager by inject<Player>()
    private val feedbackStorage by inject<IFeedbackStorage>()
    private val preferenceStorage by inject<PreferenceStorageDatabase>()
    private val clockUtil by inject<ClockUtil>()
    private val platformAuthManager by inject<app.core.PlatformAuthManager>()
    /**
     * Null only until onCreate sets it; onSaveInstanceState writes it only when non-null.
     */
    private var authenticatedState: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_Presentation)
        super.onCreate(savedInstanceState)
        // A restored bundle keeps the earlier value, and a bundle without the key falls back to
        // the authenticator's current answer.
        authenticatedState = savedInstanceState?.getBoolean("IS_AUTHENTICATED", authenticator.isAuthenticated())
            ?: authenticator.isAuthenticated()
        Timber.i("onCreate: isAuthenticated $authenticatedState")
        connectivityManager.start()
        lifecycle.addObserver(get<Chromecast>())
        // Explains a cast route dropped for want of (up to date) Google Play Services.
        lifecycle.addObserver(get<no.midedex.app.utilities.GooglePlayServicesHandler>())

        // The signed-in user the authenticator reads from the access token is the account's user;
        // the customer info, fetched for each token and again by the pages that change it, joins it.
        authenticator.userInfoState.observe(this) { info ->
            if (info != null) accountViewModel.setCustomerInfo(info)
        }
        // Each authenticated state fetches the customer info again; the observer at 93 then hands
        // the result back to the authenticator.
        authenticator.state.observe(this) { if (it.isAuthenticated) accountViewModel.fetchCustomerInfo() }
        accountViewModel.customerInfo.observe(this) { status ->
            if (status is RequestStatus.Success) authenticator.setCustomerInfo(status.data)
        }
        // Each non-null user emission calls identifyUser again, so start-up initialization can run
        // more than once per activity.
        accountViewModel.userInfo.observe(this) { info ->
            if (info != null) identifyUser(info)
        }
        // Suspends until the activity reaches STARTED before loading.
        lifecycleScope.launchWhenStarted {
            platformAuthManager.loadIfNeeded()
        }
        clockUtil.onTimeDifferentFromServerTime {
            analyticsTracker.stageTag(mapOf("serverTimeDiffLarge" to it.toString()))
        }

        // Notification channels exist only from API 26. Creating a channel with an existing id
        // does not add a second one, so this can run on every onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = applicationContext.getString(R.string.app_name)
            val descriptionText = applicationContext.getString(R.string.push_notification_channel_description)
            val channel = NotificationChannel(applicationContext.getString(R.string.push_notification_channel_id), name, NotificationManager.IMPORTANCE_DEFAULT).apply {
                description = descriptionText
            }
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        setContentView(R.layout.main_layout)
        logIntentDetails(intent)
        logBundleEntries(savedInstanceState)
        // Values set here are read only by the observers registered below; LiveData gives a new
        // observer its current value once the activity is started, so this order still delivers
        // them.
        handleIntent(intent)

        // A push's or deep link's channel or title opens in the player; the targets are then
        // cleared so they do not open again (the first commit's PushFragment did this).
        mainViewModel.contentManager.channel.observe(this) { channel ->
            if (channel != null) openPushTarget(R.id.playerFragment, bundleOf("channelId" to channel.channelId))
        }
        mainViewModel.title.observe(this) { title ->
            if (title != null) openPushTarget(R.id.playerFragment, LocalPlayer.prepareBundle(title))
        }
        // A super cover page's key (a collection link) opens that page.
        mainViewModel.pageKey.observe(this) { key ->
            if (key != null) openPushTarget(R.id.action_syleLiaPage, bundleOf("superId" to key))
        }
        // A newsletter url opens in the web viewer, a "featureParam" section on its bottom-menu page.
        mainViewModel.contentManager.news.observe(this) { url ->
            if (url != null) openPushTarget(R.id.action_webViewer, bundleOf("URL" to url))
        }
        // getValue needs every section that can be selected to have an entry in sectionPages.
        mainViewModel.contentManager.selectedSection.observe(this) { section ->
            if (section != null) openPushTarget(sectionPages.getValue(section), null)
        }
        // A search term (deep link "term", voice search) is searched on the search page, as a term
        // picked in its history is.
        mainViewModel.contentManager.searchQuery.observe(this) { term ->
            if (term != null) {
                // The term is stored as search history before the page opens, so the search page
                // finds it when it is created.
                searchViewModel.setSearchHistory(term)
                openPushTarget(R.id.action_searchPage, null)
            }
        }
    }

    /**
     * Declared after onCreate, but the by-viewModel delegate is lazy and is first read inside an
     * observer, after construction.
     */
    private val searchViewModel by viewModel<SearchViewModel>()

    private val sectionPages = mapOf(
        Section.START to R.id.action_startPage,
        Section.EPG to R.id.action_epgPage,
        Section.SEARCH to R.id.action_searchPage,
        Section.ACCOUNT to R.id.action_accountPage,
    )

    /**
     * Navigates to one target and then clears all pending targets. While the splash page is
     * current it returns early without clearing, so the values stay set until the deferred call
     * navigates. If navigate throws, the error is logged and the targets are still cleared, so a
     * failing target is not retried.
     */
    private fun openPushTarget(destination: Int, bundle: Bundle?) {
        try {
            val navController = findNavController(R.id.nav_host_fragment)
            // The splash page runs the start-up checks, then opens the start page (clearing the back
            // stack); a target waits for that and opens on top of it.
            if (navController.currentDestination?.id == R.id.splashPage) {
                navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
                    override fun onDestinationChanged(controller: NavController, current: NavDestination, arguments: Bundle?) {
                        if (current.id == R.id.splashPage) return
                        controller.removeOnDestinationChangedListener(this)
                        // Posting moves the navigation out of the listener callback, and the
                        // repeated call is no longer on the splash page, so it navigates and
                        // clears.
                        window.decorView.post { openPushTarget(destination, bundle) }
                    }
                })
                return
            }
            navController.navigate(destination, bundle)
        } catch (e: Exception) {
            Timber.e(e)
        }
        // All observers in onCreate ignore null, so resetting these values does not trigger
        // another navigation.
        mainViewModel.clear()
        mainViewModel.contentManager.selectedSection.value = null
        mainViewModel.contentManager.searchQuery.value = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with connectivityManager.start() in onCreate.
        connectivityManager.stop()
    }

    override fun onNewIntent(intent: Intent) {
        logIntentDetails(intent)
        // Routes intents delivered to the existing instance through the same path as the launch
        // intent.
        handleIntent(intent)
        super.onNewIntent(intent)
    }

    override fun onPause() {
        // Pairs with wssClient.start in onResume, so the socket runs only while the activity is in
        // the foreground.
        wssClient.stop()
        super.onPause()

        // The Adobe lifecycle is tracked only for the STRIM brand, matching lifecycleStart in
        // onResume.
        if (BuildConfig.BRAND_ENUM == Brand.STRIM) {
            MobileCore.lifecyclePause()
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // Older platforms call the one-argument overload and newer ones call the two-argument
        // overload; both update the same state.
        updatePipState(isInPictureInPictureMode)
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        updatePipState(isInPictureInPictureMode)
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onResume() {
        connectivityManager.resume()
        wssClient.start(this@MainActivity)
        val feedbackStore = feedbackStorage
        val brand = BuildConfig.BRAND_ENUM
        super.onResume()
        if (brand == Brand.STRIM) {
            MobileCore.setApplication(application)
            // Null passes no extra context data to the lifecycle start.
            MobileCore.lifecycleStart(null)
        }
    }

    // The log-in and log-out pages (started with this activity's startActivityForResult) answer
    // here; the authenticator completes the sign-in or sign-out.
    @Deprecated("Deprecated in FragmentActivity")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        authenticator.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped while null, and onCreate then asks the authenticator.
        authenticatedState?.let {
            outState.putBoolean("IS_AUTHENTICATED", it)
        }
    }

    // Checks on the main thread whether to switch to picture-in-picture before leaving.
    override fun onUserLeaveHint() {
        // Main.immediate runs the check without a dispatch when already on the main thread. The
        // superclass call comes after the check even when the preference read suspends.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            if (shouldEnterPictureInPicture()) {
                enterPictureInPictureMode()
            }
            invokeSuperUserLeaveHint()
        }
    }

    // Gives the coroutine above access to the superclass implementation.
    private fun invokeSuperUserLeaveHint() = super.onUserLeaveHint()

    // Picture-in-picture is used only when the device supports it, the user allows it,
    // the player screen is shown and playback is running.
    private suspend fun shouldEnterPictureInPicture(): Boolean {
        val supportsPip = applicationContext.packageManager
            .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        // The setting defaults to enabled, but a flow that ends without a value counts as
        // disabled.
        val pipEnabled = preferenceStorage.get(SettingsKeys.pictureInPictureEnabledKey, true).firstOrNull() ?: false
        val pipDestinations = arrayOf(R.id.playerFragment)
        var onPipDestination = false
        try {
            // A missing NavController is logged and leaves onPipDestination false.
            val destination = findNavController(R.id.nav_host_fragment).currentDestination
            val destinationId = destination?.id
            if (destinationId != null && pipDestinations.contains(destinationId)) {
                onPipDestination = true
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        // The other checks short-circuit, so playback state is read only when the player screen is
        // shown.
        return supportsPip && pipEnabled && onPipDestination &&
            playerManager.playbackState.value == PlaybackState.PLAYING
    }

    /**
     * Handles incoming intents to route to the correct part of the app
     */
    fun handleIntent(intent: Intent?) {
        // Inside ACTION_VIEW the extras are tried in a fixed order (channel, then term, then
        // featureParam), and the first one present ends handling. A view intent without them, and
        // any other intent, falls through to the checks from 318 on, which are not exclusive: url,
        // news, widget channel, data path and click tracking are all applied when present.
        if (intent != null) {
            if (Intent.ACTION_VIEW == intent.action) {
                val viewModel = mainViewModel
                // Lowercased before matching, so the case of the link does not change the chosen
                // section.
                val featureParam = intent.extras?.getString("featureParam")?.lowercase()
                val searchTerm = intent.extras?.getString("term")
                val channelQuery = intent.extras?.getString("channel")
                if (channelQuery != null) {
                    // Launched in the view model's scope, so loading continues across activity
                    // recreation.
                    viewModel.viewModelScope.launch {
                        viewModel.loadChannel(channelQuery)
                    }
                    return
                }

                val contentManager = viewModel.contentManager
                if (searchTerm != null) {
                    contentManager.searchQuery.value = searchTerm
                    return
                }

                if (featureParam != null) {
                    // Picks the section whose value is closest to featureParam by edit distance. A
                    // later entry replaces the current best only when strictly closer, so ties
                    // keep the earlier entry. For distances 4, 2 and 2 the second entry wins. Any
                    // non-empty featureParam selects some section whenever Section has entries.
                    val list = Section.entries

                    var min = list.firstOrNull()

                    if (list.size > 1)
                        for (i in 1..<list.size) {
                            val dist1 = featureParam.editDistance(min!!.value)
                            val dist2 = featureParam.editDistance(list[i].value)
                            if (dist1 > dist2) min = list[i]
                        }

                    if (min != null) {
                        contentManager.selectedSection.value = min
                        return
                    }
                }
            }

            // This is the Google Play services search action used by voice assistants; the spoken
            // text is in SearchManager.QUERY.
            if ("com.google.android.gms.actions.SEARCH_ACTION" == intent.action) {
                val query = intent.getStringExtra(SearchManager.QUERY)
                if (query != null) {
                    mainViewModel
                        .contentManager
                        .searchQuery
                        .value = query

                    return
                }
            }

            val url = intent.getStringExtra("url")
            if (url != null) {
                mainViewModel.handleUrl(url)
            }
            val news = intent.getStringExtra("news")
            if (news != null) {
                // postValue delivers on the main thread later, unlike the direct value assignments
                // above.
                mainViewModel.contentManager.news.postValue(news)
            }
            // A missing extra reads as 0, so 0 is treated as no widget channel.
            intent.getIntExtra("com.strimmobile.widget.CHANNEL_ID", 0).takeIf { it != 0 }?.let { widgetChannelId ->
                val viewModel = mainViewModel
                viewModel.viewModelScope.launch { viewModel.loadChannelById(widgetChannelId) }
            }

            val channelId = intent.data
            if (channelId != null) {
                // Only the path of the data Uri, not the whole Uri, goes to handleUrl.
                channelId.path?.let {
                    mainViewModel.handleUrl(it)
                }
            }

            val extras = intent.extras
            // Reports a notification click for every intent with extras; keys that are absent give
            // null ids in the map.
            extras?.let { bundle ->
                val trackInfo = mapOf(
                    "_mId" to bundle.getString("_mId"),
                    "_dId" to bundle.getString("_dId"),
                )

                CampaignClassic.trackNotificationClick(trackInfo)
            }

        }
    }

    fun updatePipState(isInPictureInPictureMode: Boolean) {
        // Outside picture-in-picture the player runs as a foreground service; inside it does not.
        pipState.isPipActive = isInPictureInPictureMode
        playerManager.apply {
            if(isInPictureInPictureMode) {
                postEvent(PipEnteredEvent)
                pipState.isForegroundService = false
            }
            else {
                postEvent(PipExitedEvent())
                pipState.isForegroundService = true
            }
        }
    }

    fun identifyUser(customer: UserInfo) {
        // customerIdentifier becomes the Crashlytics user id, tying later crash reports to this
        // customer.
        FirebaseCrashlytics.getInstance().setUserId(customer.customerIdentifier)
        // Sets the analytics user id and the customer's user properties.
        analyticsTracker.userLoggedIn(customer)

        lifecycleScope.launch {
            // Runs in the activity's scope, so start-up work is cancelled if the activity is
            // destroyed.
            AppStartupInitializer(this@MainActivity, customer).initialize()
        }
    }

    // The phone app has one player (ExoPlayer) and picks the Widevine level per device model
    // (MediaSourceSelector), so the two player flags are only recorded here.
    fun onPlayerTypeChanged(playerType: PlayerType) {
        Timber.i("Player type flag: $playerType")
    }

    fun onSecurityLevelL3Changed(securityLevelL3: Boolean) {
        Timber.i("Security level L3 flag: $securityLevelL3")
    }

    companion object {
        const val defaultFlags = 0
    }
}
