package unnamed;

/** kotlinx-coroutines' ProducerScope: a scope that holds a channel. */
public interface ChannelHolder {
}
