/*
 * Starts the dependency container and app-wide services when the process starts, before any
 * activity. Koin is started first because every get and inject call after it depends on it. Remote
 * configuration then sets up Firebase so that crash keys describing the install can be written.
 * After that, a first feedback date is stored and, for one brand only, Adobe Campaign is
 * configured. As Coil's ImageLoaderFactory, the application also provides the image loader, which
 * can decode SVG.
 */
package no.midedex.app

import android.app.Application
import android.os.Build
import android.provider.Settings
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.SvgDecoder
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.campaignclassic.internal.CampaignClassicExtension
import com.google.firebase.FirebaseApp
import compose.composeUtilsModule
import consent.consentModule
import config.defaultConfigModule
import di.dependencyModule
import diagnostics.setCrashKey
import migration.migrationModule
import no.midedex.api.getApiModule
import no.midedex.app.account.accountModule
import no.midedex.app.feedback.IFeedbackStorage
import no.midedex.ui.remoteconfig.RemoteConfigurationProvider
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import no.midedex.utils.Brand
import no.midedex.utils.IClock
import no.midedex.wss.wssModule
import signing.getSigningCertificateSha256
import timber.log.Timber
import java.util.Calendar

class MainApplication : Application(), ImageLoaderFactory {
    /**
     * The lazy inject is resolved at first use, which comes after startKoin.
     */
    private val feedbackStorageHolder by inject<IFeedbackStorage>()

    /**
     * Coil asks the Application for its shared loader; the SVG decoder lets image requests load
     * vector images.
     */
    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(applicationContext)
        .components {
            add(SvgDecoder.Factory())
        }
        .build()

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@MainApplication)
            modules(MainApplication.modules)
        }
        // The default FirebaseApp (and the remote-config defaults) first: the crash keys below and
        // MainActivity.identifyUser use it.
        get<RemoteConfigurationProvider>().initialize(this)
        // Any failure while gathering the crash keys is logged and start-up continues.
        try {
            setCrashKey("com.strimmobile", "application_id")
            val context = FirebaseApp.getInstance().applicationContext
            setCrashKey(
                Settings.Global.getInt(context.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0,
                "device_developer_enabled"
            )
            val installer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // getInstallSourceInfo exists only from API 30; older versions use the deprecated
                // installer lookup.
                context.packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION") context.packageManager.getInstallerPackageName(context.packageName)
            }
            // A null installer is recorded as "system".
            setCrashKey(installer ?: "system", "install_source")
            setCrashKey(context.getSigningCertificateSha256(), "app_signature")
        } catch (e: Exception) {
            Timber.e(e)
        }
        Timber.plant(Timber.DebugTree())

        // Written only when no date is stored, so later launches keep the first due date.
        if (feedbackStorageHolder.getFeedbackDate() == null) {
            val prefs = getSharedPreferences("feedback", 0)
            val editor = prefs.edit()
            val cal = Calendar.getInstance()
            // The time comes from the injected IClock, and Calendar.DATE rolls over month and year
            // ends. For example, a start on the 28th of a 30-day month gives the 3rd of the next
            // month.
            cal.timeInMillis = get<IClock>().nowInMilliseconds().value
            cal.add(Calendar.DATE, 5) // Show feedback request after 5 days
            editor.putLong("SHOW_FEEDBACK_DATE", cal.timeInMillis)
            editor.apply()
        }

        if (BuildConfig.BRAND_ENUM == Brand.STRIM) {
            try {
                MobileCore.setApplication(this)
                // Verbose logging applies to every build that reaches this branch.
                MobileCore.setLogLevel(LoggingMode.VERBOSE)

                MobileCore.configureWithAppID(getString(R.string.AdobeAppId))
                // Registers the Campaign Classic extension with an empty completion callback.
                MobileCore.registerExtensions(listOf(CampaignClassicExtension::class.java), AdobeCallback<Any> { })
            }
            catch (e: Exception) {
                Timber.e(e, "Error when setting up Adobe Campaign")
            }
        }
    }

    companion object {
        /**
         * Every definition that the app resolves through get or inject must come from one of these
         * modules, all of which are loaded together by startKoin.
         */
        val modules = listOf(
            appModule, getApiModule(), consentModule, migrationModule, accountModule,
            wssModule,
            dependencyModule,
            app.time.timeModule,
            defaultConfigModule,
            composeUtilsModule,
        )
    }
}
