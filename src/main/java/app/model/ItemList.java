/*
 * Pairs an id with a list of items; the constructor stores the given list reference as it is.
 */
package app.model;

import java.util.ArrayList;

public final class ItemList
{
    public final long id;
    public final ArrayList items;
    
    public ItemList(final long id, final ArrayList items) {
        this.id = id;
        this.items = items;
    }
}
