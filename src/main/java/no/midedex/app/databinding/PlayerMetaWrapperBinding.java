/*
 * Binds the player_meta_wrapper layout, a LinearLayout root with one FrameLayout child found by
 * id. inflate delegates to bind, which either returns the binding or throws a NullPointerException
 * naming meta_container if that child is missing.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerMetaWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Located under the root by id, unlike single-view bindings whose only field is the root itself.
   */
  @NonNull
  public final FrameLayout metaContainer;

  private PlayerMetaWrapperBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout metaContainer) {
    this.rootView = rootView;
    this.metaContainer = metaContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMetaWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; the view is added to parent afterwards only when requested, which
   * then requires a non-null parent.
   */
  @NonNull
  public static PlayerMetaWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_meta_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMetaWrapperBinding bind(@NonNull View rootView) {
    // With only one lookup, a break can only leave id set to R.id.meta_container.
    int id;
    missingId: {
      id = R.id.meta_container;
      FrameLayout metaContainer = rootView.findViewById(id);
      if (metaContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the child lookup succeeds; any other root type
      // throws ClassCastException.
      return new PlayerMetaWrapperBinding((LinearLayout) rootView, metaContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
