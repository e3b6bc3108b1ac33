/*
 * Stand-in for the TTFancyGifDialog library's button callback (see TTFancyGifDialog).
 */
package com.bestsoft32.tt_fancy_gif_dialog_lib;

public interface TTFancyGifDialogListener {

    void OnClick();
}
