/*
 * Test screen that builds a page document inside an EditView, gives it a generated background and
 * one sticker, then wires each demo button to its listener. All setup runs inside editView.post,
 * after the view is attached, because the document renders against editView.getTargetContext and
 * adds the sticker layer to that view. The listeners each receive this activity and reach the
 * document through the public pageManager field.
 */
package com.dalreno.shouzhang.ui.activity;

import android.net.Uri;
import android.os.Bundle;

import b.c.a.b.j;
import app.base.SimpleBaseActivity;
import app.ui.callback.DemoClickListener;
import app.ui.callback.AddPageClickListener;
import app.ui.callback.DemoRedoClickListener;
import app.ui.callback.DemoTextAddListener;
import app.ui.callback.PageRemoveClickListener;
import app.ui.callback.ResetColorClickListener;
import app.ui.callback.DemoShowClickListener;
import app.ui.callback.DemoRefreshClickListener;
import app.ui.callback.DemoColorClickListener;
import app.ui.callback.DemoAdClickListener;
import app.ui.callback.DemoDisableClickListener;
import app.ui.callback.DemoUndoClickListener;
import app.ui.callback.AddTextClickListener;
import app.ui.callback.DemoEditInfoListener;
import app.media.MediaUtils;
import app.sticker.render.PageDocument;
import app.sticker.render.BgGenerator;
import app.sticker.render.source.ImageSource;
import app.annotation.brush.HandwritingLayer;

import com.dalreno.shouzhang.R;
import com.draveto.module.editview.EditView;

public class DemoActivity extends SimpleBaseActivity {
    public static final String TAG = DemoActivity.class.getSimpleName();


    public EditView editView;
    /**
     * Never assigned in this class.
     */
    public HandwritingLayer editorCallback;
    /**
     * Null until the posted runnable runs.
     */
    public PageDocument pageManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        editView = findViewById(R.id.edit_view);
        editView.post(new Runnable() {
            @Override
            public void run() {
                pageManager = new PageDocument();
                // Set before the background and sticker are added, so the listener is in place for
                // every later change to the document.
                pageManager.listener = new DemoTextAddListener(DemoActivity.this);

                // The four image names build the background. The add-page, remove-page and
                // image-change buttons all share this one generator.
                BgGenerator bgGenerator = new BgGenerator(self,
                        pageManager, "z1_t.png", "z1_body.png", "z1_w.png", "z1_body.png");
                pageManager.applyBackgroundGenerator(bgGenerator);
                pageManager.renderPreviewAsync(editView.getTargetContext(), new DemoEditInfoListener(DemoActivity.this));

                // The sticker file is resolved through MediaUtils from the path
                // "other/other01.png", and 0.3f is passed to addStickerLayer with it.
                Uri uri = Uri.fromFile(MediaUtils.getStickerFile(self, "other/other01.png"));
                j.g(3, TAG, uri);
                pageManager.addStickerLayer(new ImageSource(self, uri), editView, 0.3f);
                // Both calls are made so the new sticker shows without waiting for another draw.
                editView.scheduleRefresh();
                editView.invalidate();

                // Listeners are attached only inside the runnable, so no button can fire while
                // pageManager is still null.
                findViewById(R.id.add_page).setOnClickListener(new AddPageClickListener(DemoActivity.this, bgGenerator));
                findViewById(R.id.reduce_page).setOnClickListener(new PageRemoveClickListener(DemoActivity.this, bgGenerator));
                findViewById(R.id.add_text).setOnClickListener(new AddTextClickListener(DemoActivity.this));
                findViewById(R.id.add_image).setOnClickListener(new DemoShowClickListener(DemoActivity.this));
                findViewById(R.id.save).setOnClickListener(new DemoClickListener(DemoActivity.this));
                findViewById(R.id.read).setOnClickListener(new DemoAdClickListener(DemoActivity.this));
                findViewById(R.id.bg_change).setOnClickListener(new ResetColorClickListener(DemoActivity.this));
                findViewById(R.id.img_change).setOnClickListener(new DemoRefreshClickListener(DemoActivity.this, bgGenerator));
                findViewById(R.id.start_handwriting).setOnClickListener(new DemoColorClickListener(DemoActivity.this));
                findViewById(R.id.stop_handwriting).setOnClickListener(new DemoDisableClickListener(DemoActivity.this));
                findViewById(R.id.undo).setOnClickListener(new DemoUndoClickListener(DemoActivity.this));
                findViewById(R.id.redo).setOnClickListener(new DemoRedoClickListener(DemoActivity.this));
            }
        });
    }
}
