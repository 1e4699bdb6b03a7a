/*
 * Holds typed references to the views of the components layout, whose root is a ScrollView. Either
 * inflate overload loads that layout and passes the resulting root to bind. Callers can also call
 * bind directly on a view that is already inflated. bind looks up eight child views by resource ID
 * and builds a binding whose fields never change. If a child is missing, bind stops with a
 * NullPointerException naming the first absent ID.
 */
package no.midedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.midedex.app.R;

public final class ComponentsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout componentLibraryContainer;

  @NonNull
  public final Button primaryDisabled;

  @NonNull
  public final Button secondaryDisabled;

  @NonNull
  public final Button secondarySelected;

  @NonNull
  public final Button tab1;

  @NonNull
  public final Button tab2;

  @NonNull
  public final Button tertiaryDisabled;

  @NonNull
  public final Button tertiarySelected;

  /**
   * Only bind creates instances, and only after every view has been checked for null, so each
   * public field is set once and is never null.
   */
  private ComponentsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout componentLibraryContainer, @NonNull Button primaryDisabled,
      @NonNull Button secondaryDisabled, @NonNull Button secondarySelected, @NonNull Button tab1,
      @NonNull Button tab2, @NonNull Button tertiaryDisabled, @NonNull Button tertiarySelected) {
    this.rootView = rootView;
    this.componentLibraryContainer = componentLibraryContainer;
    this.primaryDisabled = primaryDisabled;
    this.secondaryDisabled = secondaryDisabled;
    this.secondarySelected = secondarySelected;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tertiaryDisabled = tertiaryDisabled;
    this.tertiarySelected = tertiarySelected;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. The parent still supplies layout params,
    // and the inflater returns the layout's own root rather than the parent, which bind needs for
    // its ScrollView cast. The root is then added to the parent by hand below.
    View root = inflater.inflate(R.layout.components, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with id holding its resource ID.
    int id;
    missingId: {
      id = R.id.component_library_container;
      LinearLayout componentLibraryContainer = rootView.findViewById(id);
      if (componentLibraryContainer == null) {
        break missingId;
      }

      id = R.id.primary_disabled;
      Button primaryDisabled = rootView.findViewById(id);
      if (primaryDisabled == null) {
        break missingId;
      }

      id = R.id.secondary_disabled;
      Button secondaryDisabled = rootView.findViewById(id);
      if (secondaryDisabled == null) {
        break missingId;
      }

      id = R.id.secondary_selected;
      Button secondarySelected = rootView.findViewById(id);
      if (secondarySelected == null) {
        break missingId;
      }

      // IDs are checked in this fixed order, so if tab_1 and tab_2 are both absent, only tab_1 is
      // reported.
      id = R.id.tab_1;
      Button tab1 = rootView.findViewById(id);
      if (tab1 == null) {
        break missingId;
      }

      id = R.id.tab_2;
      Button tab2 = rootView.findViewById(id);
      if (tab2 == null) {
        break missingId;
      }

      id = R.id.tertiary_disabled;
      Button tertiaryDisabled = rootView.findViewById(id);
      if (tertiaryDisabled == null) {
        break missingId;
      }

      id = R.id.tertiary_selected;
      Button tertiarySelected = rootView.findViewById(id);
      if (tertiarySelected == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView; any other root type fails here with
      // a ClassCastException.
      return new ComponentsBinding((ScrollView) rootView, componentLibraryContainer,
          primaryDisabled, secondaryDisabled, secondarySelected, tab1, tab2, tertiaryDisabled,
          tertiarySelected);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/entry
    // name, so a missing tab_1 gives a message ending in id/tab_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
