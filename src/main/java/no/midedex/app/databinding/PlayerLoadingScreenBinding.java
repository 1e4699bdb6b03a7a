/*
 * Binds a loading screen layout that exposes no child views. The binding holds only its
 * LinearLayout root, which getRoot returns.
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

public final class PlayerLoadingScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlayerLoadingScreenBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerLoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerLoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and then added with addView when requested, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.player_loading_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerLoadingScreenBinding bind(@NonNull View rootView) {
    // With no child lookups, this check and the cast below are the only validation. A null
    // argument gives a NullPointerException naming rootView, and a root that is not a LinearLayout
    // gives ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PlayerLoadingScreenBinding((LinearLayout) rootView);
  }
}
