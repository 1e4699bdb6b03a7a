/*
 * Wraps the player_skip_back_button layout, whose root is itself an AppCompatImageButton, so the
 * skipBackButton field and getRoot hold the very same view. inflate builds the view tree and hands
 * its root to bind, which only checks for null and casts; no child lookup by id takes place.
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

public final class PlayerSkipBackButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageButton rootView;

  @NonNull
  public final AppCompatImageButton skipBackButton;

  private PlayerSkipBackButtonBinding(@NonNull AppCompatImageButton rootView,
      @NonNull AppCompatImageButton skipBackButton) {
    this.rootView = rootView;
    this.skipBackButton = skipBackButton;
  }

  @Override
  @NonNull
  public AppCompatImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSkipBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSkipBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the call returns the button itself rather than the parent, and bind depends on
    // that because it casts the returned view directly.
    View root = inflater.inflate(R.layout.player_skip_back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSkipBackButtonBinding bind(@NonNull View rootView) {
    // A null root is rejected here even though the parameter is marked @NonNull; the exception
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The button is the root view, so a root of any other type fails here with a
    // ClassCastException.
    AppCompatImageButton skipBackButton = (AppCompatImageButton) rootView;

    return new PlayerSkipBackButtonBinding((AppCompatImageButton) rootView, skipBackButton);
  }
}
