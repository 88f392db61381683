package app.screens

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ImageAdapter
import app.bindings.ImageViewerBinding

/** Shows "page / pages" in the viewer's toolbar. */
private fun showPage(manager: LinearLayoutManager, binding: ImageViewerBinding, adapter: ImageAdapter) {
    // findFirstVisibleItemPosition is zero-based, so the first image reads "1 / 5". With nothing
    // laid out it returns -1, which shows as "0 / n".
    binding.toolbar.title = "${manager.findFirstVisibleItemPosition() + 1} / ${adapter.itemCount}"
}

/** Updates the page shown when images are removed. */
class PageObserver(val manager: LinearLayoutManager, val binding: ImageViewerBinding, val adapter: ImageAdapter) :
    RecyclerView.AdapterDataObserver() {
    /**
     * The title is refreshed after removal, so the count reflects the shorter list.
     */
    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = showPage(manager, binding, adapter)
}

/** Updates the page shown as the images scroll. */
class PageTracker(val manager: LinearLayoutManager, val binding: ImageViewerBinding, val adapter: ImageAdapter) :
    RecyclerView.OnScrollListener() {
    /**
     * This runs on every scroll step, not only when a page settles.
     */
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = showPage(manager, binding, adapter)
}
