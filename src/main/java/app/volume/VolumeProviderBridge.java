/*
 * Three-argument VolumeProvider, with no control id, that hands volume requests to a
 * VolumeController. It posts a VolumeChangeTask on the handler reached through the controller's
 * owner.
 */
package app.volume;

import android.media.VolumeProvider;

import app.session.SessionCallbackHolder;
import app.session.VolumeChangeTask;
import app.session.VolumeController;
import app.tv.compose.ServiceHolder;

public final class VolumeProviderBridge extends VolumeProvider {
    public final VolumeController controller;

    public VolumeProviderBridge(VolumeController volumeController, int i, int i2, int i3) {
        super(i, i2, i3);
        this.controller = volumeController;
    }

    @Override
    public final void onAdjustVolume(int i) {
        // The posted task runs later on that handler's thread, so this callback returns before the
        // volume changes; adjust requests are tagged 1 and set requests 0.
        VolumeController volumeController = this.controller;
        ((SessionCallbackHolder) ((ServiceHolder) volumeController.owner).target).handler.post(new VolumeChangeTask(volumeController, i, 1));
    }

    @Override
    public final void onSetVolumeTo(int i) {
        VolumeController volumeController = this.controller;
        ((SessionCallbackHolder) ((ServiceHolder) volumeController.owner).target).handler.post(new VolumeChangeTask(volumeController, i, 0));
    }
}
