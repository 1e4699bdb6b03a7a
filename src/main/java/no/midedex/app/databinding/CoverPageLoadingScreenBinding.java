/*
 * Wraps the root of the loading-screen layout, a LinearLayout with no child fields, so the binding
 * offers nothing beyond getRoot. inflate inflates the layout, and bind checks the root and casts
 * it.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class CoverPageLoadingScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CoverPageLoadingScreenBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageLoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageLoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cover_page_loading_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageLoadingScreenBinding bind(@NonNull View rootView) {
    // This check is needed because there are no child lookups that would fail first. Without it, a
    // null root would pass the cast and be stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CoverPageLoadingScreenBinding((LinearLayout) rootView);
  }
}
