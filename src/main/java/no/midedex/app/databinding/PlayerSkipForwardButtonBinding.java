/*
 * Wraps the player_skip_forward_button layout, whose only view is an AppCompatImageButton at the
 * root, so skipForwardButton and getRoot return one object. inflate turns the layout into a view
 * and passes it to bind, which checks it for null and casts it twice; no search by id happens.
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

public final class PlayerSkipForwardButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageButton rootView;

  @NonNull
  public final AppCompatImageButton skipForwardButton;

  private PlayerSkipForwardButtonBinding(@NonNull AppCompatImageButton rootView,
      @NonNull AppCompatImageButton skipForwardButton) {
    this.rootView = rootView;
    this.skipForwardButton = skipForwardButton;
  }

  @Override
  @NonNull
  public AppCompatImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSkipForwardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerSkipForwardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the return value the button itself, which is what bind's direct
    // cast needs; a parent passed in still supplies layout parameters.
    View root = inflater.inflate(R.layout.player_skip_forward_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSkipForwardButtonBinding bind(@NonNull View rootView) {
    // This explicit check still rejects null even though the parameter is annotated @NonNull, and
    // the exception message is only the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root are the same view, so this cast fails with a ClassCastException for a
    // root that is not an AppCompatImageButton.
    AppCompatImageButton skipForwardButton = (AppCompatImageButton) rootView;

    return new PlayerSkipForwardButtonBinding((AppCompatImageButton) rootView, skipForwardButton);
  }
}
