package app.work;

/**
 * Chooses whether copied maps and lists come back read-only or mutable.
 */
public enum ContainerMode {
   ImmutableContainer,
   MutableContainer
}
