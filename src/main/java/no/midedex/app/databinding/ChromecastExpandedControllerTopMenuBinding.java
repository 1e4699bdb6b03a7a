/*
 * Inflates the top menu of the expanded Chromecast controller and binds five child views into
 * public final fields. The inflate overloads end in bind, which checks every id before calling the
 * private constructor. When an id is missing, bind throws naming that id, so no instance exists
 * with a null field.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class ChromecastExpandedControllerTopMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The five view fields are assigned once by the constructor and stay fixed for the life of the
   * binding.
   */
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final FrameLayout castButtonPlaceholder;

  @NonNull
  public final TextView castingTo;

  @NonNull
  public final ImageView myList;

  @NonNull
  public final ProgressBar myListLoading;

  private ChromecastExpandedControllerTopMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton backButton,
      @NonNull FrameLayout castButtonPlaceholder, @NonNull TextView castingTo,
      @NonNull ImageView myList, @NonNull ProgressBar myListLoading) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.castButtonPlaceholder = castButtonPlaceholder;
    this.castingTo = castingTo;
    this.myList = myList;
    this.myListLoading = myListLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChromecastExpandedControllerTopMenuBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChromecastExpandedControllerTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater size the root for the parent's layout type. The
    // returned view is still the layout root, and only the branch below attaches it.
    View root = inflater.inflate(R.layout.chromecast_expanded_controller_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChromecastExpandedControllerTopMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Ids are checked in the order back_button, cast_button_placeholder, casting_to, my_list,
    // my_list_loading. A break on any null leaves id set to that entry. For example, a missing
    // casting_to reports casting_to, and the last two are never looked up.
    missingId: {
      id = R.id.back_button;
      AppCompatImageButton backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.cast_button_placeholder;
      FrameLayout castButtonPlaceholder = rootView.findViewById(id);
      if (castButtonPlaceholder == null) {
        break missingId;
      }

      id = R.id.casting_to;
      TextView castingTo = rootView.findViewById(id);
      if (castingTo == null) {
        break missingId;
      }

      id = R.id.my_list;
      ImageView myList = rootView.findViewById(id);
      if (myList == null) {
        break missingId;
      }

      id = R.id.my_list_loading;
      ProgressBar myListLoading = rootView.findViewById(id);
      if (myListLoading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type fails this cast after all five lookups
      // have passed.
      return new ChromecastExpandedControllerTopMenuBinding((ConstraintLayout) rootView, backButton,
          castButtonPlaceholder, castingTo, myList, myListLoading);
    }
    // Converts the id of the first missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
