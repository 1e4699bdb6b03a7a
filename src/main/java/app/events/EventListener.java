/*
 * Single-method callback that is handed each Event to react to.
 */
package app.events;

import eventhub.Event;

public interface EventListener {
   void onEvent(Event event);
}
