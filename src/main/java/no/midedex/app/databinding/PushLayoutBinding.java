/*
 * Wraps the push_layout layout, keeping only its root view and exposing no child fields. inflate
 * builds the view tree and bind wraps the result, so any root type is accepted and no lookup by id
 * is done.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PushLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private PushLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PushLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PushLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflated root, not the parent, the value handed to bind.
    View root = inflater.inflate(R.layout.push_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushLayoutBinding bind(@NonNull View rootView) {
    // A null root is still rejected here despite the @NonNull annotation, and the message is only
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No cast is needed because the root field is typed as a plain View.
    return new PushLayoutBinding(rootView);
  }
}
