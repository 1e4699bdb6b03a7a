/*
 * Three service lifetimes, with ordinals in declaration order, Singleton first.
 */
package app.scope;

public enum ServiceLifetime {
    Singleton,
    Factory,
    Scoped
}
