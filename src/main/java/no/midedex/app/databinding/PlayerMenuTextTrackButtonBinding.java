/*
 * Binds the player_menu_text_track_button layout, whose root view is itself an
 * AppCompatImageButton, so the binding holds a single view under two fields. Both inflate
 * overloads end in bind, and callers that already hold an inflated view can call bind directly;
 * bind rejects null and casts the root.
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

public final class PlayerMenuTextTrackButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageButton rootView;

  /**
   * Holds the same object as rootView, because the layout has no child to look up.
   */
  @NonNull
  public final AppCompatImageButton languageButton;

  private PlayerMenuTextTrackButtonBinding(@NonNull AppCompatImageButton rootView,
      @NonNull AppCompatImageButton languageButton) {
    this.rootView = rootView;
    this.languageButton = languageButton;
  }

  @Override
  @NonNull
  public AppCompatImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMenuTextTrackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false so the parent only supplies layout params, and the view is added
   * afterwards; parent must be non-null when attachToParent is true, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static PlayerMenuTextTrackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_menu_text_track_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMenuTextTrackButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    AppCompatImageButton languageButton = (AppCompatImageButton) rootView;

    return new PlayerMenuTextTrackButtonBinding((AppCompatImageButton) rootView, languageButton);
  }
}
