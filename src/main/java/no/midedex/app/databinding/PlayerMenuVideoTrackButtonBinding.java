/*
 * Binds the player_menu_video_track_button layout, where the root is the only view and is an
 * AppCompatImageButton. Both inflate paths funnel into bind, which is also the entry point for a
 * view inflated elsewhere.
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

public final class PlayerMenuVideoTrackButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageButton rootView;

  /**
   * Holds the same object as rootView; no id lookup is done for it.
   */
  @NonNull
  public final AppCompatImageButton settingsButton;

  private PlayerMenuVideoTrackButtonBinding(@NonNull AppCompatImageButton rootView,
      @NonNull AppCompatImageButton settingsButton) {
    this.rootView = rootView;
    this.settingsButton = settingsButton;
  }

  @Override
  @NonNull
  public AppCompatImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMenuVideoTrackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent passed to the inflater only sets layout params, since attaching there is always
   * false; when attachToParent is true, addView runs on parent, so parent must not be null.
   */
  @NonNull
  public static PlayerMenuVideoTrackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_menu_video_track_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMenuVideoTrackButtonBinding bind(@NonNull View rootView) {
    // Explicit null check, because the casts below would otherwise let a null root through into
    // the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatImageButton settingsButton = (AppCompatImageButton) rootView;

    return new PlayerMenuVideoTrackButtonBinding((AppCompatImageButton) rootView, settingsButton);
  }
}
