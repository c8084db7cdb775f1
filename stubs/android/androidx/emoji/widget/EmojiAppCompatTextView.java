// Stand-in for androidx.emoji's EmojiAppCompatTextView (the legacy androidx.emoji library is served by no registry):
// a text view that shows emoji through the platform's own fonts.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EmojiAppCompatTextView extends androidx.appcompat.widget.AppCompatTextView {
    public EmojiAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
