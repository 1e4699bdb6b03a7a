/*
 * Binds the player_meta_linear layout, whose only view is a FragmentContainerView used as both
 * root and programList. inflate always routes through bind, which null-checks and casts the root.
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

public final class PlayerMetaLinearBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  /**
   * Holds the same object as rootView; no child lookup takes place.
   */
  @NonNull
  public final FragmentContainerView programList;

  private PlayerMetaLinearBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView programList) {
    this.rootView = rootView;
    this.programList = programList;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMetaLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so the parent contributes only layout params; parent must be non-null if
   * attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static PlayerMetaLinearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_meta_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMetaLinearBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FragmentContainerView throws ClassCastException here.
    FragmentContainerView programList = (FragmentContainerView) rootView;

    return new PlayerMetaLinearBinding((FragmentContainerView) rootView, programList);
  }
}
