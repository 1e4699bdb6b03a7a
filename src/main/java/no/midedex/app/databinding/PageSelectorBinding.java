/*
 * Binds the page_selector layout, whose root is itself a FragmentContainerView. bind does no child
 * lookup: it casts the root and exposes it as pageSelectorButton. That field and getRoot return
 * the same object. inflate creates the tree and passes it to bind.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PageSelectorBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView pageSelectorButton;

  private PageSelectorBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView pageSelectorButton) {
    this.rootView = rootView;
    this.pageSelectorButton = pageSelectorButton;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attach only if requested, with a non-null parent.
    View root = inflater.inflate(R.layout.page_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSelectorBinding bind(@NonNull View rootView) {
    // Without this check, a null argument would pass the casts below unchanged, and the holder
    // would store null despite the non-null contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so no lookup is needed; a root of another class fails here with
    // ClassCastException.
    FragmentContainerView pageSelectorButton = (FragmentContainerView) rootView;

    // Both constructor arguments refer to the same view.
    return new PageSelectorBinding((FragmentContainerView) rootView, pageSelectorButton);
  }
}
