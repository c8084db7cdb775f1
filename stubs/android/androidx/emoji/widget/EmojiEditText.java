// Stand-in for androidx.emoji's EmojiEditText (the legacy androidx.emoji library is served by no registry):
// an edit text that shows emoji through the platform's own fonts.
package androidx.emoji.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EmojiEditText extends android.widget.EditText {
    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
