// Stands in for androidx's Fragment: J is its view.
package androidx.fragment.app;

import android.view.View;

public class Fragment {
    public View J;
}
