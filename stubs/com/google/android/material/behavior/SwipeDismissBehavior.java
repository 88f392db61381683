// Stands in for Material's SwipeDismissBehavior: a is the drag helper that settles the swiped view.
package com.google.android.material.behavior;

public class SwipeDismissBehavior {
    public o0.d a;
}
