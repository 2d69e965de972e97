/*
 * A single callback that receives each event as an untyped Object.
 */
package listeners;

public interface Listener {
    void onEvent(Object event);
}
