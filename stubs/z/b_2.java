// Stands in for the typeface loader's callback: i(typeface) gets the loaded typeface.
package z;

import android.graphics.Typeface;

public interface b_2 {
    void i(Typeface typeface);
}
