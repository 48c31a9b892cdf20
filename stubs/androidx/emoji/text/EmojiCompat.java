// Stands in for androidx.emoji.text.EmojiCompat. Emoji are drawn with the platform's own emoji font,
// so initialising completes at once and process() hands the text back as it is.
package androidx.emoji.text;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EmojiCompat {
    private static volatile EmojiCompat instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private EmojiCompat() {
    }

    public static EmojiCompat init(Config config) {
        synchronized (EmojiCompat.class) {
            if (instance == null) {
                instance = new EmojiCompat();
            }
        }
        for (InitCallback callback : config.initCallbacks) {
            instance.registerInitCallback(callback);
        }
        return instance;
    }

    public static EmojiCompat get() {
        EmojiCompat compat = instance;
        if (compat == null) {
            throw new IllegalStateException("EmojiCompat is not initialized. Call EmojiCompat.init() first.");
        }
        return compat;
    }

    /** Loading is already done, so the callback's onInitialized is posted to the main thread. */
    public void registerInitCallback(final InitCallback callback) {
        mainHandler.post(callback::onInitialized);
    }

    public CharSequence process(CharSequence charSequence) {
        return charSequence;
    }

    public abstract static class InitCallback {
        public void onInitialized() {
        }

        public void onFailed(Throwable throwable) {
        }
    }

    public abstract static class Config {
        final List<InitCallback> initCallbacks = new ArrayList<>();

        protected Config() {
        }

        public Config registerInitCallback(InitCallback initCallback) {
            initCallbacks.add(initCallback);
            return this;
        }

        /** No spans are made here, so there is nothing more to replace. */
        public Config setReplaceAll(boolean replaceAll) {
            return this;
        }

        /** No spans are made here, so there is nothing to mark. */
        public Config setEmojiSpanIndicatorEnabled(boolean emojiSpanIndicatorEnabled) {
            return this;
        }
    }
}
