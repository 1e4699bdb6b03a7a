/*
 * Wraps the chromecast_cast_asset_button layout, whose single view is a MediaRouteButton serving
 * as both the root and castAssetButton. Either inflate overload builds it and passes it to bind,
 * which needs no lookups.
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

public final class ChromecastCastAssetButtonBinding implements ViewBinding {
  @NonNull
  private final MediaRouteButton rootView;

  @NonNull
  public final MediaRouteButton castAssetButton;

  private ChromecastCastAssetButtonBinding(@NonNull MediaRouteButton rootView,
      @NonNull MediaRouteButton castAssetButton) {
    this.rootView = rootView;
    this.castAssetButton = castAssetButton;
  }

  @Override
  @NonNull
  public MediaRouteButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ChromecastCastAssetButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChromecastCastAssetButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the button itself instead of parent. Attaching then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chromecast_cast_asset_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChromecastCastAssetButtonBinding bind(@NonNull View rootView) {
    // This is the only failure check for a null root, because there are no children to find. A
    // root of another type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // castAssetButton is the root itself, so both fields point to one view.
    MediaRouteButton castAssetButton = (MediaRouteButton) rootView;

    return new ChromecastCastAssetButtonBinding((MediaRouteButton) rootView, castAssetButton);
  }
}
