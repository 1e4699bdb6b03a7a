package app.viewmodel;

import androidx.lifecycle.K_2;

/**
 * Exposes the Model this object holds.
 */
public interface ModelHolder extends K_2 {
   Model getModel();
}
