package no.midedex.app.utilities

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import timber.log.Timber

/**
 * Shows the in-app "rate this app" modal.
 */
fun showRateThisApp(activity: Activity) {
    // The manager only needs the application context. The activity is needed later, only to launch
    // the flow.
    val manager = ReviewManagerFactory.create(activity.applicationContext)
    val requestReviewFlow = manager.requestReviewFlow()
    requestReviewFlow.addOnCompleteListener { request ->
        if (request.isSuccessful) {
            // We got the ReviewInfo object
            val reviewInfo = request.result
            manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener { _ ->
                // The flow has finished; no matter the result, we continue our app flow.
            }
        } else {
            // A failed request is only logged. The user sees nothing and there is no retry.
            Timber.i(request.exception, "Rate this app popup failed")
        }
    }
}
