/*
 * Inflates the Chromecast seek bar layout and binds five views into public final fields: a
 * SeekBar, two TextViews and two Guidelines. The inflate overloads pass through to bind, which
 * checks the ids in order and calls the private constructor only when none is missing. A missing
 * id ends in a NullPointerException carrying that id's resource name.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class ChromecastSeekBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currentPosition;

  /**
   * Here seek_bar resolves to a plain SeekBar, while the expanded controller binding uses the same
   * id name for a FragmentContainerView. Lookups are scoped to each binding's own root.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView totalTime;

  /**
   * Guidelines are bound like any other view, so removing one from the layout makes bind throw
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline verticalGuideline;

  @NonNull
  public final Guideline verticalGuidelineRight;

  private ChromecastSeekBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currentPosition, @NonNull SeekBar seekBar, @NonNull TextView totalTime,
      @NonNull Guideline verticalGuideline, @NonNull Guideline verticalGuidelineRight) {
    this.rootView = rootView;
    this.currentPosition = currentPosition;
    this.seekBar = seekBar;
    this.totalTime = totalTime;
    this.verticalGuideline = verticalGuideline;
    this.verticalGuidelineRight = verticalGuidelineRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChromecastSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChromecastSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but does not attach the root. That keeps the
    // returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.chromecast_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChromecastSeekBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run current_position, seek_bar, total_time, vertical_guideline,
    // vertical_guideline_right. If total_time is missing, id holds it at the break, and the two
    // guidelines are never searched.
    missingId: {
      id = R.id.current_position;
      TextView currentPosition = rootView.findViewById(id);
      if (currentPosition == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = rootView.findViewById(id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.vertical_guideline;
      Guideline verticalGuideline = rootView.findViewById(id);
      if (verticalGuideline == null) {
        break missingId;
      }

      id = R.id.vertical_guideline_right;
      Guideline verticalGuidelineRight = rootView.findViewById(id);
      if (verticalGuidelineRight == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast instead of
      // reporting a missing view.
      return new ChromecastSeekBarBinding((ConstraintLayout) rootView, currentPosition, seekBar,
          totalTime, verticalGuideline, verticalGuidelineRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
