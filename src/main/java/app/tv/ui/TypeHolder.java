/*
 * Marker interface that adds no members beyond KAnnotatedElement.
 */
package app.tv.ui;

public interface TypeHolder extends kotlin.reflect.KAnnotatedElement {
}
