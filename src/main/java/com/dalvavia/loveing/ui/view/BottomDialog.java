package com.dalvavia.loveing.ui.view;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

/**
 * Bottom sheet dialog of the pay and background choices. theme 0 takes the default dialog theme;
 * cancelOutside says whether a tap outside the sheet closes it.
 */
public class BottomDialog extends BottomSheetDialog {
    public BottomDialog(Context context, int theme, boolean cancelOutside) {
        super(context, theme);
        // false keeps the sheet open on outside taps; the back key can still cancel it.
        setCanceledOnTouchOutside(cancelOutside);
    }
}
