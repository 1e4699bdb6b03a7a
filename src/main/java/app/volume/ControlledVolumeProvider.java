/*
 * VolumeProvider that forwards each volume request to a VolumeController instead of acting in the
 * callback. It posts a VolumeChangeTask on the handler reached through the controller's owner.
 */
package app.volume;

import android.media.VolumeProvider;

import app.session.SessionCallbackHolder;
import app.session.VolumeChangeTask;
import app.session.VolumeController;
import app.tv.compose.ServiceHolder;

public final class ControlledVolumeProvider extends VolumeProvider {
    public final VolumeController controller;

    public ControlledVolumeProvider(VolumeController volumeController, int i, int i2, int i3, String str) {
        // Uses the four-argument constructor that also takes a control id string.
        super(i, i2, i3, str);
        this.controller = volumeController;
    }

    @Override
    public final void onAdjustVolume(int i) {
        // Adjust requests are tagged 1 and absolute set requests 0, and the int is passed on
        // unchanged.
        VolumeController volumeController = this.controller;
        ((SessionCallbackHolder) ((ServiceHolder) volumeController.owner).target).handler.post(new VolumeChangeTask(volumeController, i, 1));
    }

    @Override
    public final void onSetVolumeTo(int i) {
        VolumeController volumeController = this.controller;
        ((SessionCallbackHolder) ((ServiceHolder) volumeController.owner).target).handler.post(new VolumeChangeTask(volumeController, i, 0));
    }
}
