/*
 * Binds the fullscreen menu button layout. It has a LinearLayout root and one AppCompatImageButton
 * found by ID. inflate creates the tree and hands it to bind, and the result holds both views in
 * final fields. A missing button ID makes bind throw with that ID's resource name.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerMenuFullscreenButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton fullscreenButton;

  private PlayerMenuFullscreenButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton fullscreenButton) {
    this.rootView = rootView;
    this.fullscreenButton = fullscreenButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMenuFullscreenButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerMenuFullscreenButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false and addView attaches the view afterwards. A true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.player_menu_fullscreen_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMenuFullscreenButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This is the only lookup, so on failure id is fullscreen_button and the message names it.
    missingId: {
      id = R.id.fullscreen_button;
      // The assignment casts to AppCompatImageButton, so a view with this ID of another type
      // throws ClassCastException instead of the missing-ID error.
      AppCompatImageButton fullscreenButton = rootView.findViewById(id);
      if (fullscreenButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException.
      return new PlayerMenuFullscreenButtonBinding((LinearLayout) rootView, fullscreenButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
