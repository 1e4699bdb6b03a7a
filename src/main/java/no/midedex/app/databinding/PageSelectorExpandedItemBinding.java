/*
 * Wraps the page_selector_expanded_item layout and exposes only its root, with no child fields.
 * inflate creates the view and passes it to bind. bind accepts any non-null View without a cast or
 * lookup, so it cannot fail on the layout's contents.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PageSelectorExpandedItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PageSelectorExpandedItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSelectorExpandedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSelectorExpandedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching is separate and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.page_selector_expanded_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSelectorExpandedItemBinding bind(@NonNull View rootView) {
    // This null check is the only validation, because no cast or child lookup follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PageSelectorExpandedItemBinding(rootView);
  }
}
