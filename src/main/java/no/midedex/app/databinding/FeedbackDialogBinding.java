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

/**
 * The type Feedback dialog binding.
 */
public final class FeedbackDialogBinding implements ViewBinding {
    /**
     * Root of feedback_dialog. bind casts it to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Close button.
     */
    @NonNull
    public final ImageButton closeButton;

    /**
     * The Feedback.
     */
    @NonNull
    public final TextInputEditText feedback;

    /**
     * The Feedback info.
     */
    @NonNull
    public final TextView feedbackInfo;

    /**
     * The Feedback sub title.
     */
    @NonNull
    public final TextView feedbackSubTitle;

    /**
     * The Feedback wrapper.
     */
    @NonNull
    public final TextInputLayout feedbackWrapper;

    /**
     * The Send button.
     */
    @NonNull
    public final Button sendButton;

    /**
     * All six views must be found before this runs, so every field is non-null.
     */
    private FeedbackDialogBinding(@NonNull ConstraintLayout rootView,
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

    /**
     * Inflate feedback dialog binding.
     *
     * @param inflater the inflater
     * @return the feedback dialog binding
     */
    @NonNull
    public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate feedback dialog binding.
     *
     * @param inflater the inflater
     * @param parent   the parent
     * @param attachToParent the attach to parent
     * @return the feedback dialog binding
     */
    @NonNull
    public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // parent supplies layout params only. The view is added by addView, which throws on a null
      // parent when attachToParent is true.
      View root = inflater.inflate(R.layout.feedback_dialog, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Bind feedback dialog binding.
     *
     * @param rootView the root view
     * @return the feedback dialog binding
     */
    @NonNull
    public static FeedbackDialogBinding bind(@NonNull View rootView) {
      // Leaves the block with the id of the first missing view.
      int id;
      // findViewById searches the whole subtree, so feedback is found even though it is checked
      // before its wrapper. The check order only decides which missing id is reported.
      missingId: {
        id = R.id.close_button;
        ImageButton closeButton = rootView.findViewById(id);
        if (closeButton == null) {
          break missingId;
        }

        id = R.id.feedback;
        // The lookup assigns straight to TextInputEditText. If the feedback view is some other
        // type, this throws ClassCastException instead of reporting a missing view.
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

        // ClassCastException if the root is not a ConstraintLayout, even when all children were
        // found.
        return new FeedbackDialogBinding((ConstraintLayout) rootView, closeButton, feedback,
            feedbackInfo, feedbackSubTitle, feedbackWrapper, sendButton);
      }
      // id is the one whose lookup returned null. getResourceName gives its readable name for the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
