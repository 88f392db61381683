package app.network;

/**
 * Immutable value for four network flags: connected, validated, metered and not roaming. Equality,
 * hashing and the string form all cover the flags in that order.
 */
public final class NetworkState
{
    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;
    
    /**
     * Parameter order is connected, validated, metered, not roaming, which differs from the field
     * declaration order, so callers must pass the flags by this signature.
     */
    public NetworkState(final boolean isConnected, final boolean isValidated, final boolean isMetered, final boolean isNotRoaming)
    {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof NetworkState && this.isConnected == ((NetworkState)o).isConnected && this.isValidated == ((NetworkState)o).isValidated && this.isMetered == ((NetworkState)o).isMetered && this.isNotRoaming == ((NetworkState)o).isNotRoaming);
    }
    
    @Override
    public final int hashCode() {
        // Maps each flag to 1 or 0 and combines them as h = 31*h + flag. For example, all four
        // true gives ((32*31+1)*31)+1 = 30784, and all false gives 0.
        return ((((this.isConnected ? 1 : 0) * 31 + (this.isValidated ? 1 : 0)) * 31 + (this.isMetered ? 1 : 0)) * 31) + (this.isNotRoaming ? 1 : 0);
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("NetworkState(isConnected=");
        sb.append(this.isConnected);
        sb.append(", isValidated=");
        sb.append(this.isValidated);
        sb.append(", isMetered=");
        sb.append(this.isMetered);
        sb.append(", isNotRoaming=");
        sb.append(this.isNotRoaming);
        sb.append(")");
        return sb.toString();
    }
}
