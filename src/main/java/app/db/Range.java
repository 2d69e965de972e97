package app.db;

public final class Range {

    public final int start;
    public final int end;

    /**
     * start and end are stored as given, with no check that start <= end.
     */
    public Range(int start, int end) {
        this.start = start;
        this.end = end;
    }

}
