/*
 * Keeps a final reference to the channel it iterates over.
 */
package unnamed;

/** kotlinx-coroutines' channel iterator over a {@link MessageChannel}. */
public final class MessageChannelIterator {
    public final MessageChannel channel;

    public MessageChannelIterator(MessageChannel channel) {
        this.channel = channel;
    }
}
