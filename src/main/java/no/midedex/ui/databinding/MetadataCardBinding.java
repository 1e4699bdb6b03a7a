/*
 * Holds the metadata card's root layout, its Flow helper, its subtitle text and its IMDb row for
 * direct use; getRoot returns the root.
 */
package no.midedex.ui.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout metadata_card (no.midedex.ui.view.MetadataCardView). */
public final class MetadataCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Flow flow;

  /**
   * A nested binding, not a view: its fields reach the logo, rating and votes inside the card.
   */
  @NonNull
  public final ImdbViewBinding imdbView;

  @NonNull
  public final TextView subtitle;

  public MetadataCardBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull ImdbViewBinding imdbView, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.flow = flow;
    this.imdbView = imdbView;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
