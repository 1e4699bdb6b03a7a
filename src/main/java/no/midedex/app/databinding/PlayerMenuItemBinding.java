/*
 * Binds one menu item row. Under a LinearLayout root, bind looks up an ImageView for the check
 * mark and a TextView for the label by ID. inflate builds the tree and delegates to bind. Both
 * children are required: if either ID is absent, bind throws instead of returning a binding.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class PlayerMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView checkedMark;

  @NonNull
  public final TextView text;

  private PlayerMenuItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkedMark,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.checkedMark = checkedMark;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params. addView attaches the row when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.player_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // checked_mark is looked up before text. If both are missing, id still holds checked_mark at
    // the break, so only that ID is reported.
    missingId: {
      id = R.id.checked_mark;
      // A view with this ID that is not an ImageView throws ClassCastException on assignment.
      ImageView checkedMark = rootView.findViewById(id);
      if (checkedMark == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException.
      return new PlayerMenuItemBinding((LinearLayout) rootView, checkedMark, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
