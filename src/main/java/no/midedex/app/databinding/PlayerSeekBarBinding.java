/*
 * Holds typed references to the views of the player_seek_bar layout: a ConstraintLayout root with
 * two TextViews and a SeekBar. Both inflate overloads turn the layout into a view tree and pass
 * its root to bind. bind looks up each child by id and either builds the holder or throws, naming
 * the first id it could not find. Callers reach the root through getRoot and the children through
 * public final fields that are set once in the constructor.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerSeekBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView durationTime;

  @NonNull
  public final SeekBar seekBar;

  private PlayerSeekBarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView currentTime,
      @NonNull TextView durationTime, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.currentTime = currentTime;
    this.durationTime = durationTime;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root rather than the parent, while
    // a non-null parent still supplies layout parameters; attaching happens separately just below.
    View root = inflater.inflate(R.layout.player_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSeekBarBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so it names the missing one on break.
    int id;
    // The lookups run in a fixed order, and the first one that returns null leaves the block, so
    // later ids are never searched.
    missingId: {
      id = R.id.current_time;
      TextView currentTime = rootView.findViewById(id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.duration_time;
      TextView durationTime = rootView.findViewById(id);
      if (durationTime == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type fails this cast with a
      // ClassCastException.
      return new PlayerSeekBarBinding((ConstraintLayout) rootView, currentTime, durationTime,
          seekBar);
    }
    // Reached only through a break. For example, a tree without seek_bar but with both text views
    // ends here with id set to R.id.seek_bar, so the message ends in id/seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
