/*
 * Holds fixed groups of attribute resource IDs for padding, shape, size, style and width, each in
 * ascending order.
 */
package app.attributes.compat;

public abstract class CompatThemeAttributes
{
    public static final int[] paddingAttrs = new int[]{16842755, 16843245, 2130968627, 2130969215};
    public static final int[] shapeAttrs = new int[]{2130969333};
    public static final int[] sizeAttrs = new int[]{16842960, 2130968850, 2130968893, 2130968901, 2130969041, 2130969255, 2130969256, 2130969257, 2130969258};
    public static final int[] styleAttrs = new int[]{16844014, 2130968576, 2130969171, 2130969492};
    /**
     * 16842960 is listed both here and first in sizeAttrs.
     */
    public static final int[] widthAttrs = new int[]{16842753, 16842960};
}
