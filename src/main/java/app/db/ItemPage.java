package app.db;

import java.util.ArrayList;

public final class ItemPage {

    public final ArrayList items;
    public final int count;

    /**
     * count is stored as given, with no check against items.size().
     */
    public ItemPage(ArrayList items, int count) {
        this.count = count;
        this.items = items;
    }

}
