/*
 * Wraps the chromecast_button layout, whose root is a MediaRouteButton exposed both by getRoot and
 * as castButton. inflate passes the root to bind, which only checks it for null and casts it.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class ChromecastButtonBinding implements ViewBinding {
  @NonNull
  private final MediaRouteButton rootView;

  @NonNull
  public final MediaRouteButton castButton;

  private ChromecastButtonBinding(@NonNull MediaRouteButton rootView,
      @NonNull MediaRouteButton castButton) {
    this.rootView = rootView;
    this.castButton = castButton;
  }

  @Override
  @NonNull
  public MediaRouteButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ChromecastButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChromecastButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the MediaRouteButton itself rather than parent. Attaching through addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.chromecast_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChromecastButtonBinding bind(@NonNull View rootView) {
    // No child lookup exists that could fail, so this is the only guard against a null root. A
    // root of another type throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // castButton and rootView refer to the same view.
    MediaRouteButton castButton = (MediaRouteButton) rootView;

    return new ChromecastButtonBinding((MediaRouteButton) rootView, castButton);
  }
}
