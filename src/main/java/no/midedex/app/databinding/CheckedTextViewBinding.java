/*
 * Wraps the checked_text_view layout, whose root is a single CheckedTextView exposed both by
 * getRoot and as text1. Inflation hands the root straight to bind, which has no children to look
 * up.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class CheckedTextViewBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private CheckedTextViewBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckedTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckedTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the CheckedTextView itself rather than parent. addView then attaches it on
    // request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.checked_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckedTextViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only place a null root is caught. The cast below
    // throws ClassCastException for a non-null root of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and rootView are the same object.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new CheckedTextViewBinding((CheckedTextView) rootView, text1);
  }
}
