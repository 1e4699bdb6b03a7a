/*
 * Wraps the chromecast_controller_play_pause_button layout: a FrameLayout root with one
 * AppCompatImageButton child, reachable through a typed field. Either inflate overload builds the
 * tree and passes its root to bind. bind also wraps trees inflated elsewhere. It finds the button
 * by id, casts the root, and returns the immutable holder, or throws a NullPointerException that
 * names the missing resource.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class ChromecastControllerPlayPauseButtonBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is a different view from the button, which is found under it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageButton chromecastControllerPlayPauseButton;

  private ChromecastControllerPlayPauseButtonBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageButton chromecastControllerPlayPauseButton) {
    this.rootView = rootView;
    this.chromecastControllerPlayPauseButton = chromecastControllerPlayPauseButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChromecastControllerPlayPauseButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChromecastControllerPlayPauseButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the FrameLayout root only when attachToRoot is false; with true it
    // would return parent. attachToParent then adds the root, so parent must be non-null in that
    // case.
    View root = inflater.inflate(R.layout.chromecast_controller_play_pause_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChromecastControllerPlayPauseButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id holds the button's resource before the search, so a miss reports it. findViewById
      // checks the root and its descendants.
      id = R.id.chromecast_controller_play_pause_button;
      AppCompatImageButton chromecastControllerPlayPauseButton = rootView.findViewById(id);
      if (chromecastControllerPlayPauseButton == null) {
        break missingId;
      }

      // The cast comes after the lookup. An absent button is reported first, and a non-FrameLayout
      // root with the button present throws ClassCastException.
      return new ChromecastControllerPlayPauseButtonBinding((FrameLayout) rootView,
          chromecastControllerPlayPauseButton);
    }
    // getResourceName gives a readable resource name instead of a number in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
