/*
 * Inflated from XML through the two-argument constructor, which hands context and attributes
 * straight to TextView and adds nothing of its own.
 */
package group.com.bonologue.songtrivia.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose font comes from its layout attributes.
 */
public class TextViewWithFont extends TextView {

    public TextViewWithFont(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
