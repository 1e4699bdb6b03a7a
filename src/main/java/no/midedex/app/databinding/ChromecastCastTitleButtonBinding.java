/*
 * Wraps the chromecast_cast_title_button layout: a LinearLayout root containing a MediaRouteButton
 * with id cast_asset_button, exposed as castAssetButton. The inflate overloads build the tree and
 * give its root to bind. bind must find the button by id, so the lookup can fail with a
 * NullPointerException naming that id.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class ChromecastCastTitleButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id rather than taken from the root, so it is a separate view from rootView.
   */
  @NonNull
  public final MediaRouteButton castAssetButton;

  private ChromecastCastTitleButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MediaRouteButton castAssetButton) {
    this.rootView = rootView;
    this.castAssetButton = castAssetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChromecastCastTitleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChromecastCastTitleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the call return the LinearLayout root, not parent, which bind needs. addView
    // attaches it only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.chromecast_cast_title_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChromecastCastTitleButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the search so that the error path names cast_asset_button when the button
      // is absent.
      id = R.id.cast_asset_button;
      MediaRouteButton castAssetButton = rootView.findViewById(id);
      if (castAssetButton == null) {
        break missingId;
      }

      // The root is cast only after the button is found. A non-LinearLayout root then throws
      // ClassCastException instead of the missing-view error.
      return new ChromecastCastTitleButtonBinding((LinearLayout) rootView, castAssetButton);
    }
    // The break above is the only way to reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
