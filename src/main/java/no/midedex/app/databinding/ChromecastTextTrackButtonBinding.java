/*
 * Inflates the Chromecast text-track button layout and binds its single image button. inflate
 * delegates to bind, which finds the button by id under the root and constructs the binding. If
 * the button is missing, bind throws naming the id.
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

public final class ChromecastTextTrackButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field name and the looked-up id both read chromecast_controller_text_track_button,
   * although the class and layout names say text_track_button.
   */
  @NonNull
  public final AppCompatImageButton chromecastControllerTextTrackButton;

  private ChromecastTextTrackButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton chromecastControllerTextTrackButton) {
    this.rootView = rootView;
    this.chromecastControllerTextTrackButton = chromecastControllerTextTrackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChromecastTextTrackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChromecastTextTrackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params; attaching happens below, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.chromecast_text_track_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChromecastTextTrackButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With a single lookup, a break here always reports chromecast_controller_text_track_button.
    missingId: {
      id = R.id.chromecast_controller_text_track_button;
      AppCompatImageButton chromecastControllerTextTrackButton = rootView.findViewById(id);
      if (chromecastControllerTextTrackButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ChromecastTextTrackButtonBinding((LinearLayout) rootView,
          chromecastControllerTextTrackButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
