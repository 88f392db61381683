// Stands in for RecyclerView's ViewHolder: the app only uses it as a key.
package recycler;

/**
 * Unlike RecyclerView's abstract ViewHolder, this one needs no item view.
 */
public class ViewHolder {
}
