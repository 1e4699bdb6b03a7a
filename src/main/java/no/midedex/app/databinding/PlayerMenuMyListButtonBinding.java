/*
 * Binds the my-list menu button layout. Under a LinearLayout root, bind looks up a ProgressBar and
 * an AppCompatImageView by ID, and the binding keeps both in final fields. inflate creates the
 * tree and passes it to bind. Either ID missing makes bind throw with the first absent one named.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerMenuMyListButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * myListButton is an AppCompatImageView, not a button widget type; the binding exposes it only
   * as an image view.
   */
  @NonNull
  public final AppCompatImageView myListButton;

  private PlayerMenuMyListButtonBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loadingIndicator, @NonNull AppCompatImageView myListButton) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.myListButton = myListButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMenuMyListButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerMenuMyListButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params. When attachToParent is true, addView
    // attaches the view, and a null parent throws there.
    View root = inflater.inflate(R.layout.player_menu_my_list_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMenuMyListButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order loading_indicator, then my_list_button. id holds whichever was
    // being tried, so with both absent the error names loading_indicator.
    missingId: {
      id = R.id.loading_indicator;
      // A view with this ID that is not a ProgressBar throws ClassCastException on assignment, not
      // the missing-ID error.
      ProgressBar loadingIndicator = rootView.findViewById(id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.my_list_button;
      AppCompatImageView myListButton = rootView.findViewById(id);
      if (myListButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException after both
      // lookups pass.
      return new PlayerMenuMyListButtonBinding((LinearLayout) rootView, loadingIndicator,
          myListButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
