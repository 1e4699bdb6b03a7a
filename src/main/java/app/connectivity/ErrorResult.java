/*
 * Carries one UiHelpers error value as a ResultBase in its public error field.
 */
package app.connectivity;

import app.home.UiHelpers;

public final class ErrorResult extends ResultBase {
   public final UiHelpers error;

   public ErrorResult(UiHelpers error) {
      this.error = error;
   }
}
