/*
 * Exposes a range's start and inclusive end as Comparable bounds.
 */
package util.range;

public interface ValueRange {
    public Comparable getEndInclusive();
    public Comparable getStart();
}
