package unnamed;

/**
 * One of the empty slots ReceiverMenuBase's counting constructor creates.
 */
public class EntrySlot {
}
