/*
 * Shares the device's audio capabilities as LiveData. start registers the receiver and publishes
 * the current value, and later changes arrive through the listener. stop unregisters the receiver.
 */
package no.midedex.exoplayer

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.android.exoplayer2.audio.AudioCapabilities
import com.google.android.exoplayer2.audio.AudioCapabilitiesReceiver

class SharedAudioCapabilities(context: Context) : AudioCapabilitiesReceiver.Listener {

    private val _audioCapabilities = MutableLiveData<AudioCapabilities>()
    val audioCapabilities: LiveData<AudioCapabilities> get() = _audioCapabilities

    private val audioCapabilitiesReceiver = AudioCapabilitiesReceiver(context, this)

    fun start() {
        // Uses setValue, so start must run on the main thread, and the first value is set before
        // start returns.
        _audioCapabilities.value = audioCapabilitiesReceiver.register()
    }

    override fun onAudioCapabilitiesChanged(audioCapabilities: AudioCapabilities) {
        // Uses postValue, so this callback may come from any thread.
        _audioCapabilities.postValue(audioCapabilities)
    }

    fun stop() {
        audioCapabilitiesReceiver.unregister()
    }
}
