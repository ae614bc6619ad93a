/*
 * Builds a title-less confirm dialog on a transparent window. The Builder gathers the message, the
 * outside-tap rule and the ensure listener, and build() creates the dialog and wires its message
 * and two buttons.
 */
package com.dalvavia.loveing.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalvavia.loveing.R;

/**
 * Confirm dialog with a message, 取消 (closes it) and 确定 (calls the ensure listener, which
 * decides whether to close it). Built through its Builder.
 */
public class TipDialog extends Dialog {

    public interface EnsureClickListener {
        void onEnsureClick(TipDialog tipDialog);
    }

    private TipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tip);
        // The window background is transparent, so only the dialog_tip layout's own shape shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Defaults to false, so outside taps do not close the dialog unless the caller asks for
         * it.
         */
        private boolean cancelOutside;
        private EnsureClickListener ensureListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCanCancelOutside(boolean cancelOutside) {
            this.cancelOutside = cancelOutside;
            return this;
        }

        public Builder setEnsureClickListener(EnsureClickListener listener) {
            this.ensureListener = listener;
            return this;
        }

        public TipDialog build() {
            final TipDialog dialog = new TipDialog(context);
            dialog.setCanceledOnTouchOutside(cancelOutside);
            ((TextView) dialog.findViewById(R.id.tx_tip_message)).setText(message);
            dialog.findViewById(R.id.tx_tip_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.tx_tip_ensure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ensureListener is read from the Builder at tap time, so a
                    // setEnsureClickListener call made after build still reaches this dialog. The
                    // dialog is passed in so the listener can dismiss it.
                    ensureListener.onEnsureClick(dialog);
                }
            });
            return dialog;
        }
    }
}
