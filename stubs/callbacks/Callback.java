// Stands in for a merged callback class picked by kind: kind 3 is the factory that makes digest
// containers for the safe-key pool; kind 16 is the record kept for each registered animator.
package callbacks;

import digest.DigestContainer;
import pool.FactoryPools;

public final class Callback implements FactoryPools.Factory<Object> {
    public final int kind;

    public Callback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object create() {
        if (kind != 3) {
            throw new UnsupportedOperationException("kind " + kind + " makes nothing");
        }
        return new DigestContainer();
    }
}
