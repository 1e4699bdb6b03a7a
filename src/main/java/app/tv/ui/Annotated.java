/*
 * Marker interface that adds no members to KAnnotatedElement.
 */
package app.tv.ui;

public interface Annotated extends kotlin.reflect.KAnnotatedElement {
}
