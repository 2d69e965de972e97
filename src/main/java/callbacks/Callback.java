/*
 * A single-method hook that hands any result over as a plain Object.
 */
package callbacks;

public interface Callback {
    void onResult(Object result);
}
