// Stands in for androidx.emoji.text.FontRequestEmojiCompatConfig. The requested emoji font is not
// downloaded: the platform's emoji font draws the emoji.
package androidx.emoji.text;

import android.content.Context;

import androidx.core.provider.FontRequest;

public class FontRequestEmojiCompatConfig extends EmojiCompat.Config {
    public FontRequestEmojiCompatConfig(Context context, FontRequest request) {
    }
}
