/*
 * A text view that sets its typeface from Typefaces.get. The code-only constructor uses the
 * font_roboto_regular string. The XML constructors read the font name from the first TextViewEx
 * styleable attribute.
 */
package org.calbetec.dots;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewEx extends AppCompatTextView {

    public TextViewEx(Context context) {
        super(context);

        String font = context.getText(R.string.font_roboto_regular).toString();
        setTypeface(Typefaces.get(context, font));
    }

    public TextViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public TextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    void init(Context context, AttributeSet attrs) {
        String font;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextViewEx);
        try {
            font = array.getString(0);
            setTypeface(Typefaces.get(context, font));
        }
        catch (Throwable e) {
            array.recycle();
            return;
        }
        array.recycle();
    }
}
