package app.db;

public final class Range {

    public final int count;
    public final int selectedIndex;

    /**
     * count and selectedIndex are stored as given, with no check that the index is below count.
     */
    public Range(int count, int selectedIndex) {
        this.count = count;
        this.selectedIndex = selectedIndex;
    }

}
