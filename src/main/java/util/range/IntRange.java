/*
 * Integer range with an inclusive start and end, built on IntStepRange, that exposes its bounds
 * through ValueRange. Any range whose start is greater than its end is empty. EMPTY is 1..0.
 */
package util.range;

public final class IntRange extends IntStepRange implements ValueRange {
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int start, int end, int step) {
        super(start, end, step);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            // All empty ranges are equal whatever their bounds, and hashCode returns -1 for each
            // of them so that equal ranges share a hash.
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                IntRange intRange = (IntRange) obj;
                if (this.start != intRange.start || this.end != intRange.end) {
                    return false;
                }
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return (this.start * 31) + this.end;
    }

    @Override
    public final boolean isEmpty() {
        return this.start > this.end;
    }

    @Override
    public final String toString() {
        return this.start + ".." + this.end;
    }

    /**
     * Checks the bounds only and ignores step.
     */
    public final boolean contains(int i) {
        return this.start <= i && i <= this.end;
    }

    @Override
    public final Comparable getEndInclusive() {
        return Integer.valueOf(this.end);
    }

    @Override
    public final Comparable getStart() {
        return Integer.valueOf(this.start);
    }
}
