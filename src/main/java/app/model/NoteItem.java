/*
 * Holds one item's text and its checked flag, with equality and hashing over both fields.
 */
package app.model;

public final class NoteItem
{
    public String body;
    public boolean checked;
    
    @Override
    public final boolean equals(final Object o) {
        // body must be non-null when equals or hashCode runs: nothing here sets it, so a fresh
        // instance has a null body and both methods would throw.
        return this == o || (o instanceof NoteItem && this.body.equals(((NoteItem)o).body) && this.checked == ((NoteItem)o).checked);
    }
    
    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return this.body.hashCode() * 31 + (this.checked ? 1231 : 1237);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("ListItem(body=");
        sb.append(this.body);
        sb.append(", checked=");
        sb.append(this.checked);
        sb.append(")");
        return sb.toString();
    }
}
