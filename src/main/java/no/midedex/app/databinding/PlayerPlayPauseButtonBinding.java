/*
 * Binds the player_play_pause_button layout, a single AppCompatImageButton exposed as both the
 * root and playPauseButton. The inflate overloads pass through to bind, which rejects a null root
 * and casts it.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerPlayPauseButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageButton rootView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final AppCompatImageButton playPauseButton;

  private PlayerPlayPauseButtonBinding(@NonNull AppCompatImageButton rootView,
      @NonNull AppCompatImageButton playPauseButton) {
    this.rootView = rootView;
    this.playPauseButton = playPauseButton;
  }

  @Override
  @NonNull
  public AppCompatImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerPlayPauseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params during unattached inflation and receives the view only if
   * attachToParent is true, in which case it must not be null.
   */
  @NonNull
  public static PlayerPlayPauseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_play_pause_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerPlayPauseButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    AppCompatImageButton playPauseButton = (AppCompatImageButton) rootView;

    return new PlayerPlayPauseButtonBinding((AppCompatImageButton) rootView, playPauseButton);
  }
}
