/*
 * Yields ints from first toward last by step, counting up for a positive step and down otherwise,
 * through nextInt and hasNext.
 */
package util.range;

import java.util.NoSuchElementException;

import iterators.IntIterator;

public final class IntRangeIterator extends IntIterator {
    public final int end;
    public int next;
    public boolean hasNextValue;
    public final int step;

    public IntRangeIterator(int first, int last, int step) {
        this.step = step;
        this.end = last;

        boolean z = true;
        if (step > 0 ? first > last : first < last) {
            z = false;
        }
        this.hasNextValue = z;
        this.next = !z ? last : first;
    }

    @Override
    public final int nextInt() {
        // Stops on an exact match with end. For example, first 1, last 5 and step 2 yields 1, 3
        // and 5, then clears hasNextValue. An empty iterator starts at end and throws on its first
        // call.
        int i = this.next;
        if (i != this.end) {
            this.next = this.step + i;
        }
        else {
            if (!this.hasNextValue) {
                throw new NoSuchElementException();
            }
            this.hasNextValue = false;
        }
        return i;
    }

    @Override
    public final boolean hasNext() {
        return this.hasNextValue;
    }
}
