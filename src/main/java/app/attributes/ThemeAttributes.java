/*
 * Holds fixed groups of attribute resource IDs for color, font, icon, spacing and text. Each array
 * is in ascending order.
 */
package app.attributes;

public abstract class ThemeAttributes
{
    public static final int[] colorAttrs = new int[]{16843173, 16843551, 16844359, 2130968617, 2130969036};
    public static final int[] fontAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968948, 2130968957, 2130968958, 2130968959, 2130969491};
    /**
     * The ID that opens this array also opens colorAttrs, so that one attribute belongs to both
     * groups.
     */
    public static final int[] iconAttrs = new int[]{16843173, 16844052};
    public static final int[] spacingAttrs = new int[]{2130968950, 2130968951, 2130968952, 2130968953, 2130968954, 2130968955, 2130968956};
    public static final int[] textAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
}
