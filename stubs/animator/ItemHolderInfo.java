// Stands in for RecyclerView's ItemAnimator.ItemHolderInfo: the layout info kept for an item
// before or after a layout (the app reads none of its fields).
package animator;

/**
 * Lacks RecyclerView's left, top, right, bottom and changeFlags fields.
 */
public class ItemHolderInfo {
}
