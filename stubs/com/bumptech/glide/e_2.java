// Stands in for a merged Glide class whose b adds an action item to a menu: the item's id is its
// title's string id, it shows as an icon when there is room, and the listener handles its clicks.
package com.bumptech.glide;

import android.view.Menu;
import android.view.MenuItem;

public final class e_2 {
    public static MenuItem b(Menu menu, int title, int icon, MenuItem.OnMenuItemClickListener listener) {
        MenuItem item = menu.add(Menu.NONE, title, Menu.NONE, title);
        item.setIcon(icon);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        item.setOnMenuItemClickListener(listener);
        return item;
    }
}
