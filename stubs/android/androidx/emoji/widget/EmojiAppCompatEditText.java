// Stand-in for androidx.emoji's EmojiAppCompatEditText (the legacy androidx.emoji library is served by no registry):
// an edit text that shows emoji through the platform's own fonts.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EmojiAppCompatEditText extends androidx.appcompat.widget.AppCompatEditText {
    public EmojiAppCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
