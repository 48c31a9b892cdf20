// Stands in for androidx.emoji.widget.EmojiAppCompatTextView: an AppCompatTextView whose emoji the
// platform's emoji font draws.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiAppCompatTextView extends AppCompatTextView {
    public EmojiAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
