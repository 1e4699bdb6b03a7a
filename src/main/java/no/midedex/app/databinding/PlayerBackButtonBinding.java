/*
 * Binds the player_back_button layout: a LinearLayout root around a single AppCompatImageButton.
 * inflate creates the tree and passes it to bind. bind finds the button by ID and wraps both
 * views, or throws if the button is missing. Callers attach click handling through backButton and
 * place the layout through getRoot.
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

public final class PlayerBackButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton backButton;

  private PlayerBackButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton backButton) {
    this.rootView = rootView;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the LinearLayout root is what bind receives; addView follows
    // only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.player_back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBackButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_button;
      // The lookup result is cast to AppCompatImageButton on assignment; a different view type
      // with this ID throws ClassCastException instead of taking the missing-view path.
      AppCompatImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new PlayerBackButtonBinding((LinearLayout) rootView, backButton);
    }
    // Reached only when back_button is absent, because id was last set to that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
