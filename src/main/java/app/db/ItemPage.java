package app.db;

import java.util.ArrayList;

public final class ItemPage {

    public final ArrayList items;
    public final int selectedIndex;

    /**
     * selectedIndex is stored as given, with no check against items.size().
     */
    public ItemPage(ArrayList items, int selectedIndex) {
        this.selectedIndex = selectedIndex;
        this.items = items;
    }

}
