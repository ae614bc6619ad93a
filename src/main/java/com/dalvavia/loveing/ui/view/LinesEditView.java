package com.dalvavia.loveing.ui.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

/**
 * Multi-line text input (at least four lines, text from the top) used in layouts by its full
 * class name; getContentText() gives what was typed.
 */
public class LinesEditView extends EditText {
    public LinesEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Multi-line input together with setSingleLine(false) lets text wrap and break lines.
        // setMinLines(4) keeps the box four lines tall even when empty.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        setSingleLine(false);
        setMinLines(4);
        setGravity(Gravity.TOP | Gravity.START);
    }

    public String getContentText() {
        return getText().toString();
    }

    public void setContentText(String text) {
        setText(text);
    }
}
