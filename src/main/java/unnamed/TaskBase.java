/*
 * Emoji initialization callback that can also be posted as a Runnable. By default run does
 * nothing, and subclasses override it.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

/**
 * emoji2's EmojiCompat.InitCallback as its implementations here extend it; those that are posted
 * to a handler once EmojiCompat is ready do their work in run.
 */
public abstract class TaskBase extends EmojiCompat.InitCallback implements Runnable {
    @Override
    public void run() {
    }
}
