/*
 * Lets the D-pad left and right keys scrub the bound seek bar and seek the player to the resulting
 * position. Only key-down events are handled. Matching keys are consumed by returning true, and
 * everything else returns false so default handling continues.
 */
package app.compose.content;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;

import binding.SeekBarBinding;

import com.google.common.util.concurrent.s_2;

import no.midedex.app.localplayer.controls.SeekBar;

public final class SeekKeyListener implements View.OnKeyListener {
    public final SeekBar seekBar;
    public final SeekBarBinding progressState;

    public SeekKeyListener(SeekBarBinding progress, SeekBar seekBar) {
        this.progressState = progress;
        this.seekBar = seekBar;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            SeekBarBinding progress = this.progressState;
            SeekBar seekBar = this.seekBar;
            // D-pad left/right moves the bar by 30 and seeks to the new position
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT: {
                    // ProgressBar.setProgress clamps to the range 0..max, and the value is read
                    // back afterwards, so the seek uses the clamped position: progress 10 minus 30
                    // seeks to 0, not -20.
                    ProgressBar bar = (android.widget.SeekBar) progress.seekBarView;
                    bar.setProgress(bar.getProgress() - 30);
                    seekBar.seekTo(s_2.o(((android.widget.SeekBar) progress.seekBarView).getProgress()));
                    return true;
                }
                case KeyEvent.KEYCODE_DPAD_RIGHT: {
                    ProgressBar bar = (android.widget.SeekBar) progress.seekBarView;
                    bar.setProgress(bar.getProgress() + 30);
                    seekBar.seekTo(s_2.o(((android.widget.SeekBar) progress.seekBarView).getProgress()));
                    return true;
                }
                default:
                    return false;
            }
        }
        return false;
    }
}
