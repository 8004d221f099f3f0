package unnamed;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class IntPairConsumer implements ListenerSet.Event {
    public final int first;
    public final int second;

    public IntPairConsumer(int first, int second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Passes the stored pair to onSurfaceSizeChanged; obj must be a Player.Listener, or the cast throws.
     */
    @Override
    public final void invoke(Object obj) {
        int second = this.second;
        ((Player.Listener) obj).onSurfaceSizeChanged(this.first, second);
    }
}
