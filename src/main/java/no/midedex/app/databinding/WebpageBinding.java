/*
 * Binds the webpage layout, whose root is itself a WebView, so no child views are looked up and
 * the binding only holds and returns that root. inflate builds it and calls bind, which checks for
 * null and casts.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class WebpageBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  private WebpageBinding(@NonNull WebView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static WebpageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebpageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.webpage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebpageBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store a null root, so this check is what keeps getRoot
    // non-null; a non-null view that is not a WebView fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WebpageBinding((WebView) rootView);
  }
}
