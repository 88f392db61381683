// Stands in for RecyclerView's info record: a holder's layout flags (4 pre layout, 8 post layout)
// with its pre and post layout infos, taken from and returned to a shared pool.
package recycler;

import animator.ItemHolderInfo;
import app.common.ObjectPool;
import pool.FactoryPools;

public final class InfoRecord {
    public static final ObjectPool<InfoRecord> pool = FactoryPools.threadSafe(20, InfoRecord::new);

    public int flags;
    public ItemHolderInfo preInfo;
    public ItemHolderInfo postInfo;

    public static InfoRecord obtain() {
        return pool.acquire();
    }
}
