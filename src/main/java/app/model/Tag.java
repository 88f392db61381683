package app.model;

/**
 * Wraps a tag name, which must be non-null; a null name throws NullPointerException.
 */
public final class Tag
{
    public final String name;
    
    public Tag(final String name) {
        name.getClass();
        this.name = name;
    }
}
