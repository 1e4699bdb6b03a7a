/*
 * Wraps the related_content_button layout, whose root is itself a Button, and exposes that Button
 * only through getRoot. inflate builds the view tree and passes it to bind, which checks it for
 * null and casts it without any lookup by id.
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

public final class RelatedContentButtonBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  private RelatedContentButtonBinding(@NonNull Button rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static RelatedContentButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelatedContentButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the Button itself instead of the parent, which the cast in bind
    // depends on.
    View root = inflater.inflate(R.layout.related_content_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelatedContentButtonBinding bind(@NonNull View rootView) {
    // Null is refused here even though the parameter is marked @NonNull, with the parameter name
    // as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a Button fails this cast with a ClassCastException.
    return new RelatedContentButtonBinding((Button) rootView);
  }
}
