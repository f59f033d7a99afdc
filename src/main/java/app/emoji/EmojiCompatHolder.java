/*
 * Keeps one process-wide o_2 instance, built on the first request while holding a lock on the
 * singleton, so concurrent callers all receive the same object.
 */
package app.emoji;

import android.content.Context;

import androidx.emoji2.text.o_2;

public final class EmojiCompatHolder {
    public static final EmojiCompatHolder INSTANCE = new EmojiCompatHolder();
    public o_2 emojiCompat = null;

    // Lazily creates the shared instance, preferring the application context.
    public static o_2 getEmojiCompat(Context context) {
        EmojiCompatHolder holder = INSTANCE;
        synchronized (holder) {
            if (holder.emojiCompat == null) {
                // Storing the application context, when there is one, keeps the long-lived shared
                // instance from holding on to the caller's own context.
                Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                holder.emojiCompat = new o_2(applicationContext, 1);
            }
            return holder.emojiCompat;
        }
    }
}
