/*
 * Binds a layout that consists of a single TextView carrying the not-in-subscription message.
 * There are no child fields, so callers reach the text only through getRoot.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class CoverPageNotInSubscriptionMessageBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private CoverPageNotInSubscriptionMessageBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CoverPageNotInSubscriptionMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoverPageNotInSubscriptionMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cover_page_not_in_subscription_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoverPageNotInSubscriptionMessageBinding bind(@NonNull View rootView) {
    // This guards the only input, because with no children there is no lookup that would fail on a
    // null root. A null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView, or a subclass of it, throws ClassCastException
    // here.
    TextView textView = (TextView) rootView;
    return new CoverPageNotInSubscriptionMessageBinding(textView);
  }
}
