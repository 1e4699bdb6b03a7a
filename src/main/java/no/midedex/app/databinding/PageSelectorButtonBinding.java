/*
 * Wraps the page_selector_button layout, whose root view is a Button. bind does not search for
 * children: the root is cast once and stored both as the root and as pageSelectorSelectedName, so
 * the two references are the same view. The inflate overloads create the tree and pass it to bind.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PageSelectorButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button pageSelectorSelectedName;

  private PageSelectorButtonBinding(@NonNull Button rootView,
      @NonNull Button pageSelectorSelectedName) {
    this.rootView = rootView;
    this.pageSelectorSelectedName = pageSelectorSelectedName;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSelectorButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSelectorButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the Button itself is returned; addView attaches it when the
    // caller asks.
    View root = inflater.inflate(R.layout.page_selector_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSelectorButtonBinding bind(@NonNull View rootView) {
    // An explicit check is needed because casting null succeeds silently, which would let a null
    // root into the holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById call is made; if the root is not a Button, a ClassCastException is thrown
    // here.
    Button pageSelectorSelectedName = (Button) rootView;

    return new PageSelectorButtonBinding((Button) rootView, pageSelectorSelectedName);
  }
}
