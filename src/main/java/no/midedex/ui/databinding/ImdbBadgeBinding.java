/*
 * Holds the badge's root layout with its logo image and rating text, as a ViewBinding whose
 * getRoot returns that layout.
 */
package no.midedex.ui.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout imdb_badge (no.midedex.ui.view.ImdbBadge): the IMDb logo and the rating text. */
public final class ImdbBadgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imdbLogo;

  @NonNull
  public final TextView imdbRatingText;

  /**
   * Takes views already found, since nothing here looks them up, so the caller supplies all three
   * non-null.
   */
  public ImdbBadgeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imdbLogo,
      @NonNull TextView imdbRatingText) {
    this.rootView = rootView;
    this.imdbLogo = imdbLogo;
    this.imdbRatingText = imdbRatingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
