/*
 * A full-screen dialog fragment for editing a text sticker's text, background color, text color
 * and font. It starts from defaults or from an existing StickerLayer or MutableTextLayer, and
 * onViewCreated pushes that state into the EditText. Two ColorPickerFragment pages in a view pager
 * report picks back through onColorSelected. The font button opens FontsActivity with request code
 * 5, and onActivityResult applies the returned font. submit hands the text view, colors and font
 * path to a FontSelectListener and closes the dialog. The activity field is set in onAttach, so
 * the color, submit and font callbacks depend on attachment first.
 */
package app.accounts.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.FontsActivity;
import com.dalreno.shouzhang.ui.widget.NoScrollViewPager;

import java.util.HashMap;
import java.util.Map;

import app.base.BaseActivity;
import app.layer.text.MutableTextLayer;
import app.layer.text.TextLayoutInfo;
import app.media.MediaUtils;
import app.paint.pick.ColorPickerFragment;
import app.sticker.StickerLayer;
import lib.ui.KeyboardHelper;
import app.common.Logger;
import text.content.TextContent;
import text.content.TextInfo;

public class EditTextStickerFragment extends DialogFragment implements ColorPickerFragment.OnColorSelectedListener,
        View.OnClickListener {
    public static final String TAG = EditTextStickerFragment.class.getSimpleName();
    public EditText editText;
    /**
     * Color int 0 is fully transparent, so new stickers start without a background fill.
     */
    public int backgroundColor = 0;
    public int textColor = Color.BLACK;
    public Typeface typeface;
    /**
     * An empty path means no font file. The typeface field is then used instead.
     */
    public String fontPath = "";
    /**
     * Set by the caller before showing, and cleared in onDestroy.
     */
    public FontSelectListener listener = null;
    public String text = "";
    public Context context;
    public BaseActivity activity;

    public EditTextStickerFragment() {
        // Loads the bundled default font from the application context, which is usable even before
        // the fragment is attached.
        typeface = ResourcesCompat.getFont(InitApp.appContext, R.font.default_font);
    }

    public EditTextStickerFragment(StickerLayer layer) {
        this();
        // Calls this() so the typeface starts as the bundled font. The layer's content must be a
        // TextContent, or the cast throws ClassCastException.
        TextContent textContent = (TextContent) layer.content;
        TextInfo stickerLayer = textContent.content;
        this.text = stickerLayer.text;
        this.backgroundColor = stickerLayer.bgColor;
        this.textColor = stickerLayer.textColor;
        this.fontPath = stickerLayer.fontsPath;
    }

    public EditTextStickerFragment(MutableTextLayer layer) {
        // Skips this(), so the typeface comes straight from the layer's text info. A non-empty
        // fontPath still overrides it in onViewCreated.
        TextLayoutInfo textLayer = layer.textInfo;
        this.typeface = textLayer.typeface;
        this.text = textLayer.text;
        this.backgroundColor = textLayer.backgroundColor;
        this.textColor = textLayer.color;
        this.fontPath = textLayer.fontPath;
    }

    @Override
    public void onColorSelected(int category, int color) {
        try {
            // Any exception, including one raised because activity has not yet been set by
            // onAttach, is caught and logged below instead of crashing the picker.
            if (activity.isFinishing()) {
                return;
            }

            if (editText == null) {
                return;
            }
            // category 1 is the background color page
            if (category == 1) {
                // The chosen color is stored as well as shown, because submit reports the fields
                // rather than reading the view.
                editText.setBackgroundColor(color);
                backgroundColor = color;
            } else {
                editText.setTextColor(color);
                textColor = color;
            }
        } catch (Exception e) {
            Logger.log(6, TAG, e);
        }
    }

    public final void submit() {
        // With empty text the listener is skipped, but the keyboard is still hidden and the dialog
        // still closes.
        if (editText.getText().toString().isEmpty()) {
            // nothing...
        } else {
            if (listener != null) {
                try {
                    Map<String, Object> paramMap = new HashMap<>();
                    String fontName;
                    if (TextUtils.isEmpty(fontPath)) {
                        fontName = "default";
                    } else {
                        // The font name is the last path segment. For example,
                        // "/data/fonts/Kai.ttf" gives "Kai.ttf".
                        String[] fontPathArr = fontPath.split("/");
                        fontName = fontPathArr[fontPathArr.length - 1];
                    }
                    paramMap.put("name", fontName);
                    // Analytics failures are swallowed so that the listener below is still called.
                    activity.analytics.onEvent("um_event_select_font", paramMap);
                } catch (Exception e) {
                    // nothing...
                }
                listener.onFontSelected(editText, backgroundColor, textColor, fontPath);
            }
        }
        MediaUtils.hideSoftInput(getView());
        dismiss();
    }

    @Override
    public void dismiss() {
        // Allows state loss so that closing after the activity has saved its state does not throw
        // IllegalStateException.
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the font-picker request (code 5, as sent from onClick) with RESULT_OK and data is
        // handled.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK && data != null) {
            // 选择字体返回
            fontPath = data.getStringExtra("extra_fonts_path");
            Logger.log(3, TAG, fontPath);
            if (TextUtils.isEmpty(fontPath)) {
                // With no file path, the extra value 1 selects the system default typeface, and
                // any other value selects the bundled font.
                int defaultFlag = data.getIntExtra("EXTRA_FONTS_DEFAULT", 0);
                if (defaultFlag == 1) {
                    // 使用系统默认字体
                    typeface = Typeface.DEFAULT;
                } else {
                    typeface = ResourcesCompat.getFont(context, R.font.default_font);
                }
                editText.setTypeface(typeface);
            } else {
                try {
                    // This local shadows the field, so for file fonts only fontPath records the
                    // choice. A failed load leaves the previous typeface on screen.
                    Typeface typeface = Typeface.createFromFile(fontPath);
                    editText.setTypeface(typeface);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // When there is still no text, focus and the keyboard return to the input after the
            // font screen closes.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                editText.requestFocus();
                KeyboardHelper.show(editText);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setCancelable(true);
        editText = view.findViewById(R.id.edit_text);
        // A font file path takes priority over the typeface field, and the field is used only when
        // no path is set.
        if (!TextUtils.isEmpty(fontPath)) {
            try {
                Typeface typeface = Typeface.createFromFile(fontPath);
                editText.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            editText.setTypeface(typeface);
        }
        editText.setText(text);
        editText.requestFocus();
        editText.setTextColor(textColor);
        editText.setBackgroundColor(backgroundColor);
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open so typing can start immediately.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        view.findViewById(R.id.iv_back).setOnClickListener(new HideKeyboardDismissClickListener(this));
        view.findViewById(R.id.input_layout).setOnClickListener(new FocusInputClickListener(this));
        view.findViewById(R.id.btn_right).setOnClickListener(new ConfirmDismissClickListener(this));
        view.findViewById(R.id.save).setOnClickListener(new CancelDismissClickListener(this));
        NoScrollViewPager vp = view.findViewById(R.id.fragment_vp);
        // The background picker gets 1 and the text picker gets 0, matching the category test in
        // onColorSelected. Page 0 shows background and page 1 shows text.
        final ColorPickerFragment backgroundFragment = ColorPickerFragment.newInstance(1);
        backgroundFragment.colorListener = this;
        final ColorPickerFragment textFragment = ColorPickerFragment.newInstance(0);
        textFragment.colorListener = this;
        vp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                Logger.debug("FragmentPagerAdapter", "EditTextStickerFragment,getItem,position:" + position);
                if (position == 0) {
                    return backgroundFragment;
                } else if (position == 1) {
                    return textFragment;
                } else {
                    // getCount returns 2, so positions other than 0 and 1 are never requested.
                    return null;
                }
            }
        });
        view.findViewById(R.id.bg_color).setOnClickListener(new TextColorClickListener(vp, view));
        view.findViewById(R.id.text_color).setOnClickListener(new BgColorClickListener(vp, view));
        // Only the fonts button goes through this fragment's onClick.
        view.findViewById(R.id.text_fonts).setOnClickListener(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // The hosting context must be a BaseActivity, or this cast throws ClassCastException.
        activity = (BaseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title bar must be removed before the content view is set, so this is done before
        // inflating.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_add_text, container, false);
    }

    @Override
    public void onClick(View v) {
        if (MediaUtils.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.text_fonts) {
            // Request code 5 must match the check in onActivityResult.
            startActivityForResult(new Intent(activity, FontsActivity.class), 5);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener so the destroyed fragment no longer keeps a reference to it.
        listener = null;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The keyboard is hidden on dismiss and on pause so that it does not stay on screen after
        // the editor goes away.
        MediaUtils.hideSoftInput(getView());
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        MediaUtils.hideSoftInput(getView());
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // The window first fills the screen with a transparent background, so the layout
            // provides all visible chrome.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager manager = activity.getWindowManager();
        manager.getDefaultDisplay().getMetrics(metrics);
        // The width is then reset to the display's pixel width, and the height already set is
        // kept.
        getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    public interface FontSelectListener {
        /**
         * Receives the EditText itself along with the chosen colors and font path, which is empty
         * for a default font.
         */
        void onFontSelected(EditText editText, int backgroundColor, int textColor, String fontPath);
    }
}
