/*
 * Wraps the chromecast_audio_track_button layout: a LinearLayout root holding one
 * AppCompatImageButton, which callers reach through a typed field. The inflate overloads create
 * the tree and pass its root to bind. bind finds the button by id and casts the root, so a holder
 * exists only when both succeed. A tree inflated elsewhere can be wrapped the same way by calling
 * bind directly.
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

public final class ChromecastAudioTrackButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id among the root and its descendants; this is not the root itself.
   */
  @NonNull
  public final AppCompatImageButton chromecastControllerAudioTrackButton;

  private ChromecastAudioTrackButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton chromecastControllerAudioTrackButton) {
    this.rootView = rootView;
    this.chromecastControllerAudioTrackButton = chromecastControllerAudioTrackButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChromecastAudioTrackButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChromecastAudioTrackButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the call return the layout's LinearLayout root instead of parent,
    // as bind expects. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.chromecast_audio_track_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChromecastAudioTrackButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is recorded before the search so the failure path can name the resource. A null result
      // skips the constructor and goes straight to the exception.
      id = R.id.chromecast_controller_audio_track_button;
      AppCompatImageButton chromecastControllerAudioTrackButton = rootView.findViewById(id);
      if (chromecastControllerAudioTrackButton == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after the button is found. A missing button is therefore
      // reported before a wrong root type would throw ClassCastException.
      return new ChromecastAudioTrackButtonBinding((LinearLayout) rootView,
          chromecastControllerAudioTrackButton);
    }
    // getResourceName converts the id to its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
