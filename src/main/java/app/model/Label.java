package app.model;

/**
 * Wraps a label name as an Entry; the name is stored without a null check.
 */
public final class Label implements Entry
{
    public final String name;
    
    public Label(final String name) {
        this.name = name;
    }
}
