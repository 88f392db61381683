package e3;

import com.omgodse.soltadex.R;

/**
 * Stands in for the text appearance styleable of a merged Material class: the attribute ids that
 * TextAppearance reads by index, in ascending id order as obtainStyledAttributes needs.
 */
public final class a_2
{
    public static final int[] w = {
        android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle,
        android.R.attr.textColor, android.R.attr.textColorHint, android.R.attr.textColorLink,
        android.R.attr.shadowColor, android.R.attr.shadowDx, android.R.attr.shadowDy,
        android.R.attr.shadowRadius, android.R.attr.fontFamily, android.R.attr.textFontWeight,
        R.attr.fontFamily, R.attr.fontVariationSettings, R.attr.textAllCaps
    };
    
    public static final int[] o = { android.R.attr.letterSpacing };
}
