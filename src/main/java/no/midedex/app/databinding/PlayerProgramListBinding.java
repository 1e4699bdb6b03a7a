/*
 * Binds the player_program_list layout, whose only view is a RecyclerView used as both root and
 * programList. Both inflate overloads end in bind, which null-checks the root and casts it.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerProgramListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Holds the same object as rootView; the layout has no child lookup.
   */
  @NonNull
  public final RecyclerView programList;

  private PlayerProgramListBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView programList) {
    this.rootView = rootView;
    this.programList = programList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerProgramListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, so the parent only sets layout params; the view is added
   * afterwards when requested, and parent must then be non-null.
   */
  @NonNull
  public static PlayerProgramListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_program_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerProgramListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here.
    RecyclerView programList = (RecyclerView) rootView;

    return new PlayerProgramListBinding((RecyclerView) rootView, programList);
  }
}
