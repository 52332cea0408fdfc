/*
 * Shows a horizontal strip of colour swatches and reports each choice to an
 * OnColorSelectedListener that the caller assigns, along with the edit type from the arguments.
 * The strip's empty first entry opens a bottom sheet with a free colour panel, which reports to
 * the same listener through ColorPanelListener. The sheet is built once and reused, and
 * SheetCallback and SheetTouchListener stop it from dragging except while the close icon is
 * pressed. onDestroyView dismisses the sheet and drops the listener.
 */
package app.paint.pick;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.ui.KeyboardHelper;
import app.base.BaseFragment;
import app.media.MediaUtils;
import app.ui.recycler.BaseDelegateAdapter;
import app.ui.recycler.ItemViewHolder;
import app.ui.recycler.DelegateRecyclerAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.widget.ColorPickerView;

import java.util.ArrayList;

public class ColorPickerFragment extends BaseFragment {
    /**
     * Receives selections from both swatch taps and the panel; while it is null they are dropped,
     * and onDestroyView resets it to null.
     */
    public OnColorSelectedListener colorListener;
    /**
     * Swatch strings in display order; an empty string marks the custom-colour entry, and every
     * other entry must be a string Color.parseColor accepts.
     */
    public ArrayList<String> colors;
    /**
     * Read from the arguments in onCreateView; it decides which swatches appear and goes back with
     * each colour.
     */
    public int editType;
    public BottomSheetDialog dialog;

    /**
     * Stores the edit type in the arguments so it survives fragment re-creation; colorListener is
     * not set here and must be assigned by the caller.
     */
    public static ColorPickerFragment newInstance(int editColorType) {

        ColorPickerFragment fragment = new ColorPickerFragment();
        Bundle args = new Bundle();
        args.putInt("EXTRA_EDIT_COLOR_TYPE", editColorType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = this.getArguments();
        // Without arguments editType keeps its default of 0, which shows white and black but not
        // the zero-alpha entry.
        if (arguments != null) {
            this.editType = arguments.getInt("EXTRA_EDIT_COLOR_TYPE");
        }

        View view = inflater.inflate(R.layout.fragment_selector_color, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recy_color);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // For example, type 1 gives 13 swatches (empty, zero-alpha, white, black, nine fixed
        // colours), type 2 gives 10 (empty plus the nine), and any other type gives 12.
        this.colors = new ArrayList<>();
        this.colors.add("");
        if (this.editType == 1) {
            this.colors.add("#00000000");
        }

        if (this.editType != 2) {
            this.colors.add("#ffffff");
            this.colors.add("#000000");
        }

        this.colors.add("#FF6353");
        this.colors.add("#DE7F71");
        this.colors.add("#492006");
        this.colors.add("#FFAD31");
        this.colors.add("#95261B");
        this.colors.add("#5C462E");
        this.colors.add("#444F6F");
        this.colors.add("#403F40");
        this.colors.add("#793828");

        // Renders one swatch per string: the empty entry and the zero-alpha entry get fixed
        // drawables, and any other string tints a circle drawable.
        BaseDelegateAdapter<String> baseListAdapter = new BaseDelegateAdapter<String>(this.context, R.layout.list_item_select_color, this.colors) {
            @Override
            public void convert(ItemViewHolder holder, String item, int position) {
                TextView colorTv = (TextView) holder.getView(R.id.tv_color);
                if (TextUtils.isEmpty(item)) {
                    colorTv.setBackgroundResource(R.drawable.zdyhb);
                } else if (item.equals("#00000000")) {
                    colorTv.setBackgroundResource(R.drawable.touming);
                } else {
                    GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(ColorPickerFragment.this.activity, R.drawable.shape_circle);
                    int color = Color.parseColor(item);
                    // If the circle drawable cannot be loaded, a plain background of the same
                    // colour is used.
                    if (drawable != null) {
                        drawable.setColor(color);
                        colorTv.setBackground(drawable);
                    } else {
                        colorTv.setBackgroundColor(color);
                    }

                }
            }
        };
        // The empty entry opens the custom sheet; any other entry is parsed and sent straight to
        // the listener.
        baseListAdapter.itemClickListener = new DelegateRecyclerAdapter.ItemEventListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                String color = (String) ColorPickerFragment.this.colors.get(position);
                int changedColor;
                if (TextUtils.isEmpty(color)) {
                    if (ColorPickerFragment.this.getView() != null) {
                        KeyboardHelper.hide(ColorPickerFragment.this.getView());
                    }

                    // The sheet and its panel are built only on the first tap; later taps show the
                    // same dialog, so the settings made here carry over between openings.
                    if (ColorPickerFragment.this.dialog == null) {
                        View dialogContent = LayoutInflater.from(ColorPickerFragment.this.activity).inflate(R.layout.dialog_color_pick, null, false);
                        View ivClose = dialogContent.findViewById(R.id.iv_close);
                        ColorPickerView pickerView = dialogContent.findViewById(R.id.color_pick_view);
                        pickerView.setPanelSpacing(MediaUtils.dpToPx(ColorPickerFragment.this.activity, 35.0F));
                        pickerView.setALPHA_PANEL_WIDTH(MediaUtils.dpToPx(ColorPickerFragment.this.activity, 8.0F));
                        pickerView.setHUE_PANEL_WIDTH(MediaUtils.dpToPx(ColorPickerFragment.this.activity, 8.0F));
                        pickerView.setOnColorChangedListener(new ColorPanelListener(ColorPickerFragment.this));
                        ColorPickerFragment.this.dialog = new BottomSheetDialog(ColorPickerFragment.this.activity, R.style.TransBottomSheetDialogStyle);
                        ColorPickerFragment.this.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        ColorPickerFragment.this.dialog.setContentView(dialogContent);
                        BottomSheetBehavior behavior = ColorPickerFragment.this.dialog.getBehavior();
                        // SheetCallback locks dragging again after each settle and dismisses the
                        // dialog once the sheet is hidden.
                        SheetCallback callback = new SheetCallback(ColorPickerFragment.this, behavior);
                        behavior.addBottomSheetCallback(callback);

                        // Dragging is unlocked by pressing the close icon, so the sheet is pulled
                        // down from there while the rest stays locked.
                        ivClose.setOnTouchListener(new SheetTouchListener(ColorPickerFragment.this, behavior));
                        ColorPickerFragment.this.dialog.setCancelable(true);
                        // Starts locked, so drags on the sheet's content, including the colour
                        // panel, do not move the sheet.
                        behavior.setDraggable(false);
                        ColorPickerFragment.this.dialog.setCanceledOnTouchOutside(true);
                    }

                    ColorPickerFragment.this.dialog.show();
                } else {
                    changedColor = Color.parseColor(color);
                    if (ColorPickerFragment.this.colorListener != null) {
                        ColorPickerFragment.this.colorListener.onColorSelected(ColorPickerFragment.this.editType, changedColor);
                    }
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        };
        recyclerView.addItemDecoration(new ColorPickerFragment.SpacingDecoration(MediaUtils.dpToPx(this.context, 11.0F)));
        recyclerView.setAdapter(baseListAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the sheet from outliving the fragment's view; clearing the
        // listener stops both swatch taps and the panel from reporting colours afterwards.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }

        this.colorListener = null;
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public interface OnColorSelectedListener {
        void onColorSelected(int type, int color);
    }

    /**
     * Adds a right gap of spacing pixels after every swatch and a left gap of twice that before
     * the adapter's first item; with 11 dp the strip starts 22 dp in.
     */
    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = this.spacing * 2;
            }

            outRect.right = this.spacing;
        }
    }
}
