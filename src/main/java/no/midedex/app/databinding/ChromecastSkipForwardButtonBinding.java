/*
 * Inflates the Chromecast skip-forward button layout and binds its single image button. Both
 * inflate overloads end in bind, which looks the button up by id under the root. bind returns a
 * binding only if the button is found, and throws naming its id if it is not.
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

public final class ChromecastSkipForwardButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton chromecastSkipForwardButton;

  private ChromecastSkipForwardButtonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton chromecastSkipForwardButton) {
    this.rootView = rootView;
    this.chromecastSkipForwardButton = chromecastSkipForwardButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChromecastSkipForwardButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChromecastSkipForwardButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root layout params that match the parent without
    // attaching it. The branch below does the attaching.
    View root = inflater.inflate(R.layout.chromecast_skip_forward_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChromecastSkipForwardButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only one id is checked, so a break here always reports chromecast_skip_forward_button.
    missingId: {
      id = R.id.chromecast_skip_forward_button;
      AppCompatImageButton chromecastSkipForwardButton = rootView.findViewById(id);
      if (chromecastSkipForwardButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; a root of any other type fails this cast after the button
      // lookup succeeds.
      return new ChromecastSkipForwardButtonBinding((LinearLayout) rootView,
          chromecastSkipForwardButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
