/*
 * Adapts an EventHandler to the EventListener interface by passing each onEvent call straight on
 * with the same source and index.
 */
package unnamed;

public final class ListenerForwarder implements EventListener {
public final EventHandler listener;

@Override
public void onEvent(EventSource source,int index){
this.listener.onEvent(source, index);
}

public ListenerForwarder(EventHandler analyticsListener){
this.listener = analyticsListener;
}
}
