/*
 * Declares an enum whose only constant is DEFAULT.
 */
package tags;

public enum LogTag {
    DEFAULT
}
