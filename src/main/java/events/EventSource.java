/*
 * Declares just the Listener callback, which receives one Event per call.
 */
package events;

public interface EventSource {
    interface Listener {
        void onEvent(Event event);
    }
}
