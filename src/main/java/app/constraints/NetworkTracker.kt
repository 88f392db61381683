/*
 * Feeds ConditionTracker with the state of the default network. While tracking, the system calls
 * the callback when capabilities change or the network is lost. Each call reads a fresh
 * NetworkState and hands it to setState, which drops repeats. startTracking and stopTracking
 * register and unregister that same callback object.
 */
package app.constraints

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.network.NetworkState

/** Tracks the default network's state, listening to the system while it has listeners. */
class NetworkTracker(context: Context) : ConditionTracker() {
    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) = setState(readState())

        override fun onLost(network: Network) = setState(readState())
    }

    @Suppress("DEPRECATION")
    override fun readState(): Any? {
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork)
        // Fields in order: connected, validated, metered, not roaming. With no active network,
        // both capability checks come out false.
        return NetworkState(
            manager.activeNetworkInfo?.isConnected == true,
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) == true,
            manager.isActiveNetworkMetered,
            capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING) == true
        )
    }

    override fun startTracking() = manager.registerDefaultNetworkCallback(callback)

    override fun stopTracking() = manager.unregisterNetworkCallback(callback)
}
