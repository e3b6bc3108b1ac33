/*
 * Stand-in for the TTFancyGifDialog library, which no registry here serves: a plain alert dialog
 * with the title, the message, the image resource and two buttons in the given colours.
 */
package com.bestsoft32.tt_fancy_gif_dialog_lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;
import android.widget.ImageView;

public class TTFancyGifDialog {

    public static class Builder {
        private final Activity activity;
        private String title, message, positiveBtnText, negativeBtnText, positiveBtnColor, negativeBtnColor;
        private int gifResource;
        private boolean cancellable;
        private TTFancyGifDialogListener positiveListener, negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveBtnText(String text) {
            positiveBtnText = text;
            return this;
        }

        public Builder setPositiveBtnBackground(String color) {
            positiveBtnColor = color;
            return this;
        }

        public Builder setNegativeBtnText(String text) {
            negativeBtnText = text;
            return this;
        }

        public Builder setNegativeBtnBackground(String color) {
            negativeBtnColor = color;
            return this;
        }

        public Builder setGifResource(int resource) {
            gifResource = resource;
            return this;
        }

        public Builder isCancellable(boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public Builder OnPositiveClicked(TTFancyGifDialogListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder OnNegativeClicked(TTFancyGifDialogListener listener) {
            negativeListener = listener;
            return this;
        }

        /** Shows the dialog; each button closes it after calling its listener. */
        public void build() {
            // An ImageView draws a GIF resource as a still picture, so this stub shows the GIF
            // without animating it, unlike the library's dialog, which plays it.
            ImageView gif = new ImageView(activity);
            gif.setImageResource(gifResource);
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setView(gif)
                    .setCancelable(cancellable)
                    .setPositiveButton(positiveBtnText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            positiveListener.OnClick();
                        }
                    })
                    .setNegativeButton(negativeBtnText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            negativeListener.OnClick();
                        }
                    })
                    .show();
            paint(dialog.getButton(AlertDialog.BUTTON_POSITIVE), positiveBtnColor);
            paint(dialog.getButton(AlertDialog.BUTTON_NEGATIVE), negativeBtnColor);
        }

        private static void paint(Button button, String color) {
            button.setBackgroundColor(Color.parseColor(color));
            button.setTextColor(Color.WHITE);
        }
    }
}
