/*
 * Binds the widget_shortcut_item layout to typed fields. inflate inflates the layout and hands its
 * root to bind. bind looks up the image and the text by id and throws if either is absent. The
 * root is kept only to be returned by getRoot.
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
import androidx.viewbinding.ViewBindings;

import no.midedex.app.R;

/**
 * Holds the widget_shortcut_item views: a channel logo and its name under a LinearLayout root.
 */
public final class WidgetShortcutItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shortcutImage;

  @NonNull
  public final TextView shortcutText;

  private WidgetShortcutItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shortcutImage, @NonNull TextView shortcutText) {
    this.rootView = rootView;
    this.shortcutImage = shortcutImage;
    this.shortcutText = shortcutText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetShortcutItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout's own root. When attachToParent is
    // true, the root is added to parent afterwards, and parent must then not be null.
    View root = inflater.inflate(R.layout.widget_shortcut_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetShortcutItemBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so the exception below names the first view that was
    // not found.
    int id = R.id.shortcut_image;
    ImageView shortcutImage = ViewBindings.findChildViewById(rootView, id);
    if (shortcutImage != null) {
      id = R.id.shortcut_text;
      TextView shortcutText = ViewBindings.findChildViewById(rootView, id);
      if (shortcutText != null) {
        // The cast requires the layout's root to be a LinearLayout.
        return new WidgetShortcutItemBinding((LinearLayout) rootView, shortcutImage, shortcutText);
      }
    }
    // The image is looked up first, so when both views are absent only the image's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
