/*
 * Holds typed references to the start_dialog layout: a ConstraintLayout root with title and
 * description TextViews, two AppCompatImageViews and a plain spacer View. inflate builds the view
 * tree and passes its root to bind, which looks up the five children by id in a fixed order. bind
 * returns the holder when every child is found; otherwise it throws, naming the first missing id.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class StartDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView skip;

  /**
   * Any view type carrying the spacer id is accepted, because the field is typed as a plain View.
   */
  @NonNull
  public final View spacer;

  @NonNull
  public final AppCompatImageView startDialogLogo;

  @NonNull
  public final TextView title;

  private StartDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull AppCompatImageView skip, @NonNull View spacer,
      @NonNull AppCompatImageView startDialogLogo, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.skip = skip;
    this.spacer = spacer;
    this.startDialogLogo = startDialogLogo;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the dialog's own root rather than the parent, so bind
    // searches the dialog layout; attaching is a separate step.
    View root = inflater.inflate(R.layout.start_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartDialogBinding bind(@NonNull View rootView) {
    // id holds the view that was looked up last, so it names the missing one on break.
    int id;
    // The children are searched in the order description, skip, spacer, start_dialog_logo, title,
    // and the first one that returns null ends the search. For example, a tree lacking both skip
    // and title reports only skip.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.skip;
      AppCompatImageView skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = rootView.findViewById(id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.start_dialog_logo;
      AppCompatImageView startDialogLogo = rootView.findViewById(id);
      if (startDialogLogo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws a ClassCastException even after
      // all five children have been found.
      return new StartDialogBinding((ConstraintLayout) rootView, description, skip, spacer,
          startDialogLogo, title);
    }
    // Only a break reaches this line, so id holds the one lookup that returned null;
    // getResourceName turns it into the full resource name shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
