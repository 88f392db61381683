package a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

/**
 * Stands in for a merged Material resources helper: s reads a colour attribute as a
 * ColorStateList, loading a referenced colour resource through the context so its theme applies.
 */
public final class a_2
{
    public static ColorStateList s(final Context context, final TypedArray array, final int index) {
        final int id = array.getResourceId(index, 0);
        return id != 0 ? context.getColorStateList(id) : array.getColorStateList(index);
    }
}
