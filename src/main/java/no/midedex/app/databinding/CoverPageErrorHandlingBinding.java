/*
 * Wraps the cover page error handling layout, whose root is a LinearLayout and is also its only
 * exposed view. The inflate overloads load the layout and pass the root to bind, which does no
 * child lookups.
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

public final class CoverPageErrorHandlingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root in for both.
   */
  @NonNull
  public final LinearLayout errorHandling;

  private CoverPageErrorHandlingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout errorHandling) {
    this.rootView = rootView;
    this.errorHandling = errorHandling;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageErrorHandlingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageErrorHandlingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cover_page_error_handling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageErrorHandlingBinding bind(@NonNull View rootView) {
    // The null check is explicit because no findViewById call runs here that would fail on a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Fails with a ClassCastException if the root is not a LinearLayout.
    LinearLayout errorHandling = (LinearLayout) rootView;
    return new CoverPageErrorHandlingBinding((LinearLayout) rootView, errorHandling);
  }
}
