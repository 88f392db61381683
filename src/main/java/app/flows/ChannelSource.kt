package app.flows

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow

/** A flow whose values are sent into a channel, as a channelFlow builds it. */
class ChannelSource(private val flow: Flow<Any?>) {
    suspend fun emitInto(scope: ProducerScope<Any?>) {
        // send suspends while the channel is full, so the flow is collected no faster than it is
        // drained.
        flow.collect { scope.send(it) }
    }
}
