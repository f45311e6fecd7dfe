/*
 * A token label that shows a close icon at its right end while selected and no icon otherwise.
 */
package com.galdalio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TokenTextView extends TextView {

    public TokenTextView(Context context) {
        super(context);
    }

    public TokenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Resource id 0 means no drawable, so deselecting removes the icon.
        int button = 0;
        if (selected) button = R.drawable.close_x;
        setCompoundDrawablesWithIntrinsicBounds(0, 0, button, 0);
    }

}
