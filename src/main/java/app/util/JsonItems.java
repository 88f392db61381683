/*
 * Lets a JSONArray be walked in a for-each loop by index. Each iterator() call starts its own
 * cursor at zero, and hasNext re-reads the array's length each time it is asked.
 */
package app.util;

import org.json.JSONArray;

import java.util.Iterator;

/**
 * The items of a JSON array, in order (kind 1: as stored, objects stay JSONObjects).
 */
public final class JsonItems implements Iterable<Object>
{
    private final int kind;
    private final JSONArray array;
    
    public JsonItems(final int kind, final JSONArray array) {
        this.kind = kind;
        this.array = array;
    }
    
    @Override
    public final Iterator<Object> iterator() {
        return new Iterator<Object>() {
            private int index;
            
            @Override
            public boolean hasNext() {
                return index < array.length();
            }
            
            @Override
            public Object next() {
                // Calling next() past the end, without checking hasNext(), gets null from opt
                // instead of an exception.
                return array.opt(index++);
            }
        };
    }
}
