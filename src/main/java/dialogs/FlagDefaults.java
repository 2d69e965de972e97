/*
 * Abstract AbstractBase subclass holding DEFAULT_VALUE, which is 0.
 */
package dialogs;

public abstract class FlagDefaults extends AbstractBase {
    public static final int DEFAULT_VALUE;

    static {
        // Because the value is assigned in a static block, Java does not treat it as a
        // compile-time constant, so callers read the field at run time.
        DEFAULT_VALUE = 0;
    }
}
