package com.google.android.material.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

/**
 * Stands in for Material's MaterialResources: getColorStateList reads a colour attribute as a
 * ColorStateList, loading a referenced colour resource through the context so its theme applies.
 */
public final class MaterialResources
{
    public static ColorStateList getColorStateList(final Context context, final TypedArray array, final int index) {
        final int id = array.getResourceId(index, 0);
        return id != 0 ? context.getColorStateList(id) : array.getColorStateList(index);
    }
}
