/*
 * Builds a typed holder for the feedback_popup layout, with a ConstraintLayout root and six child
 * views: close button, text input, two text views, input wrapper and send button. Both inflate
 * overloads lead into bind. bind looks up each child by ID and constructs the holder only when all
 * six are found; otherwise it throws. Callers reach the children through the public final fields
 * and use getRoot for the view to display or attach.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import no.midedex.app.R;

public final class FeedbackPopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextInputEditText feedback;

  @NonNull
  public final TextView feedbackInfo;

  @NonNull
  public final TextView feedbackSubTitle;

  @NonNull
  public final TextInputLayout feedbackWrapper;

  @NonNull
  public final Button sendButton;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FeedbackPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextInputEditText feedback,
      @NonNull TextView feedbackInfo, @NonNull TextView feedbackSubTitle,
      @NonNull TextInputLayout feedbackWrapper, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.feedback = feedback;
    this.feedbackInfo = feedbackInfo;
    this.feedbackSubTitle = feedbackSubTitle;
    this.feedbackWrapper = feedbackWrapper;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates a detached tree, so no parent layout params
    // are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the popup's own root rather than the
    // parent, and bind receives the right view. When attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.feedback_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are looked up in declaration order, and id always holds the last ID tried. On a miss the
   * exception names the first absent view by resource name, e.g. "no.midedex.app:id/feedback".
   */
  @NonNull
  public static FeedbackPopupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single success path: any failed lookup breaks out to the error code
    // after the block, skipping construction.
    missingId: {
      id = R.id.close_button;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.feedback;
      TextInputEditText feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.feedback_info;
      TextView feedbackInfo = rootView.findViewById(id);
      if (feedbackInfo == null) {
        break missingId;
      }

      id = R.id.feedback_sub_title;
      TextView feedbackSubTitle = rootView.findViewById(id);
      if (feedbackSubTitle == null) {
        break missingId;
      }

      id = R.id.feedback_wrapper;
      TextInputLayout feedbackWrapper = rootView.findViewById(id);
      if (feedbackWrapper == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; binding some other view that
      // contains all six IDs fails here with a ClassCastException.
      return new FeedbackPopupBinding((ConstraintLayout) rootView, closeButton, feedback,
          feedbackInfo, feedbackSubTitle, feedbackWrapper, sendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
