/*
 * Runs a SimpleDecoder on its own named thread, calling decode() until it returns false; an
 * interruption is rethrown as IllegalStateException, which ends the thread.
 */
package unnamed;

public final class DecoderThread extends Thread {

    public final SimpleDecoder decoder;

    public DecoderThread(SimpleDecoder decoder) {
        super("ExoPlayer:SimpleDecoder");
        this.decoder = decoder;
    }

    @Override
    public final void run() {
        while (true) {
            try {
                if (!decoder.decode()) {
                    break;
                }
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

}
