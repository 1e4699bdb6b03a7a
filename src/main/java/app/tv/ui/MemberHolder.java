/*
 * Marker interface: a KClassifier that declares no extra members.
 */
package app.tv.ui;

public interface MemberHolder extends kotlin.reflect.KClassifier {
}
