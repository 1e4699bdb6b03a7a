/*
 * Holds the observable state of one cast session as LiveData fields, each seeded with a default
 * constant or left with a null value. resetState passes every field except connectionState and
 * routeState the value it was created with, so those two keep whatever they held.
 */
package app.cast;

import androidx.lifecycle.ViewModel;

import models.CastConnectionState;
import models.CastPlaybackState;
import models.CastRouteState;
import models.DisplayMode;
import no.midedex.api.RequestStatus;

public final class CastViewModel extends ViewModel {

    /**
     * These constants are shared by the field initialisers and resetState, so both use the same
     * starting value; changing one here changes both.
     */
    public static final CastConnectionState DEFAULT_CONNECTION_STATE = CastConnectionState.UNKNOWN_STATE;
    public static final CastPlaybackState DEFAULT_PLAYER_STATE = CastPlaybackState.UNKNOWN_STATE;
    public static final CastRouteState DEFAULT_ROUTE_STATE = CastRouteState.UNKNOWN_STATE;
    public static final DisplayMode DEFAULT_VISIBILITY = DisplayMode.HIDDEN;
    public static final RequestStatus.Initial INITIAL_PLAYABLE_STATUS = RequestStatus.Initial.INSTANCE;

    /**
     * Fields built with the no-argument constructor start with a null value; resetState passes
     * null to each of them.
     */
    public final androidx.lifecycle.MutableLiveData connectionState = new androidx.lifecycle.MutableLiveData(DEFAULT_CONNECTION_STATE);
    public final androidx.lifecycle.MutableLiveData routeState = new androidx.lifecycle.MutableLiveData(DEFAULT_ROUTE_STATE);
    public final androidx.lifecycle.MutableLiveData castPlayerState = new androidx.lifecycle.MutableLiveData(DEFAULT_PLAYER_STATE);
    public final androidx.lifecycle.MutableLiveData castSession = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData errorMessage = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData controlsVisibility = new androidx.lifecycle.MutableLiveData(DEFAULT_VISIBILITY);
    public final androidx.lifecycle.MutableLiveData loadingState = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData mediaTitle = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData seekTarget = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData volume = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData currentPosition = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData muted = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData duration = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData streamUrl = new androidx.lifecycle.MutableLiveData();
    /**
     * playableStatus starts at the RequestStatus.Initial singleton rather than null, so observers
     * see a non-null status before any request runs.
     */
    public final androidx.lifecycle.MutableLiveData playableStatus = new androidx.lifecycle.MutableLiveData(INITIAL_PLAYABLE_STATUS);
    public final androidx.lifecycle.MutableLiveData queueState = new androidx.lifecycle.MutableLiveData();

    /**
     * Clears residual data from the previous cast session.
     */
    public final void resetState() {
        // Keep the connection state and route state as is
        errorMessage.l(null);
        // Each seeded field gets back its seed: castPlayerState the player default,
        // controlsVisibility HIDDEN, playableStatus the Initial instance; the rest get null.
        castPlayerState.l(DEFAULT_PLAYER_STATE);
        castSession.l(null);
        controlsVisibility.l(DEFAULT_VISIBILITY);
        playableStatus.l(INITIAL_PLAYABLE_STATUS);
        queueState.l(null);
        seekTarget.l(null);
        volume.l(null);
        loadingState.l(null);
        mediaTitle.l(null);
        currentPosition.l(null);
        streamUrl.l(null);
        muted.l(null);
        duration.l(null);
    }
}
