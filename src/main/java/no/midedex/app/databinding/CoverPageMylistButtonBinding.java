/*
 * Binds the my-list button layout: a FrameLayout root holding a loading ProgressBar and an icon
 * ImageView. inflate inflates the layout and hands the root to bind. bind looks up both children
 * and returns the binding, or throws with the resource name of whichever child is missing first.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class CoverPageMylistButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ImageView mylistIcon;

  private CoverPageMylistButtonBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingIndicator, @NonNull ImageView mylistIcon) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.mylistIcon = mylistIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageMylistButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageMylistButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cover_page_mylist_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageMylistButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both children are absent the error names loading_indicator. Here the
      // view is cast to a plain ProgressBar; each binding's cast only has to fit its own layout,
      // even where IDs are shared.
      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = (ProgressBar) rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.mylist_icon;
      ImageView mylistIcon = (ImageView) rootView.findViewById(id);
      if (mylistIcon == null) {
        break missingId;
      }

      // Both children were found; the root must still be a FrameLayout for this cast to pass.
      return new CoverPageMylistButtonBinding((FrameLayout) rootView, loadingIndicator, mylistIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
