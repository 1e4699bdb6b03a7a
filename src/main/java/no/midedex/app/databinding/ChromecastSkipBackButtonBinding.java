/*
 * Inflates the Chromecast skip-back button layout and binds its one image button. inflate ends in
 * bind, which finds the button by id under the root and builds the binding. If the button is
 * absent, bind throws naming its id.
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

public final class ChromecastSkipBackButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton chromecastSkipBackButton;

  private ChromecastSkipBackButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton chromecastSkipBackButton) {
    this.rootView = rootView;
    this.chromecastSkipBackButton = chromecastSkipBackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChromecastSkipBackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChromecastSkipBackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the explicit branch attaches the root, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chromecast_skip_back_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChromecastSkipBackButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With a single lookup, a break here always reports chromecast_skip_back_button.
    missingId: {
      id = R.id.chromecast_skip_back_button;
      AppCompatImageButton chromecastSkipBackButton = rootView.findViewById(id);
      if (chromecastSkipBackButton == null) {
        break missingId;
      }

      // Unlike the ConstraintLayout-rooted bindings, this root must be a LinearLayout, or the cast
      // throws ClassCastException.
      return new ChromecastSkipBackButtonBinding((LinearLayout) rootView, chromecastSkipBackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
