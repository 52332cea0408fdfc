/*
 * Page progress listener that holds the SeekBar passed at construction.
 */
package app.ui.callback;

import android.widget.SeekBar;

import app.pageturn.PageFactory;

public final class SeekBarListener implements PageFactory.ProgressListener {
    public final SeekBar seekBar;

    public SeekBarListener(SeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
