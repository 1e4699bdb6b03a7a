package app.work;

/**
 * Decides whether an item is handled; a true result removes it from the queue.
 */
public interface ItemFilter {
   boolean matches(Object item);
}
