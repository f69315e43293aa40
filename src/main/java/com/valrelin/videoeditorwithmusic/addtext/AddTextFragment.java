/*
 * Hosts one tab of a text-styling pager. onCreateView reads the tab position from the pager
 * arguments and inflates an empty, font, opacity/color or shadow layout, and onViewCreated then
 * wires only that tab's controls. Style choices live in public static fields, so every tab
 * instance and the static helpers share one set of values, and styleText applies part of that
 * state to the activity's EditText. The shadow tab builds a table of shadow settings indexed by
 * slider position, and layoutTickLabels places one preview label per tick once the label row has
 * been measured.
 */
package com.valrelin.videoeditorwithmusic.addtext;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.etiennelawlor.discreteslider.library.ui.DiscreteSlider;
import com.valrelin.videoeditorwithmusic.R;
import com.zcw.togglebutton.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import com.etiennelawlor.discreteslider.library.utilities.DisplayUtility;

@SuppressLint("WrongConstant")
public class AddTextFragment extends Fragment {
    /**
     * Static, so every tab instance and the static helpers share one copy that outlives any single
     * fragment.
     */
    public static boolean useBackground = false;
    /**
     * Chooses how styleText reads bgResource: 0 means a color value set directly, and any other
     * value means a drawable resource id that is decoded and tiled.
     */
    public static int bgMode = 1;
    public static int textColorMode = 1;

    public static Typeface fontTypeface;
    public static FontAdapter fontAdapter;
    /**
     * Percent from 0 to 100; styleText scales the background value to the 0–255 alpha range.
     */
    public static int bgAlphaPercent = 100;
    public static int textAlphaPercent = 100;


    // for text color...
    public static int shadowColor = com.valrelin.videoeditorwithmusic.R.color.colorAccent;


    // for shadow...
    public static int shadowRadius = 2;
    public static int shadowDx = 2;
    public static int shadowDy = 2;
    /**
     * Set only while the opacity tab's view exists; onDestroyView clears it and styleText checks
     * it for null.
     */
    public static ToggleButton shadowToggle;

    public static int bgResource;
    public static int textColor = 0;


    // for shadow....
    DiscreteSlider tickSlider;
    RelativeLayout tickLabelLayout;
    /**
     * Slider position whose label is shown and whose shadowOffsets entry becomes the current
     * shadow; 4 starts at radius 8, dx 6, dy 0.
     */
    int selectedTickIndex = 4;


    // for font...
    EditText textInput;
    FontList fontList;
    RecyclerView fontRecycler;
    LinearLayoutManager layoutManager;
    int tabPosition;
    List<String> fontNames;
    int layoutRes = R.layout.fragment_empty; // this is default layout res & empty...
    /**
     * Index i holds the shadow for slider tick i and is filled by setupShadowControls.
     */
    ArrayList<ShadowOffset> shadowOffsets = new ArrayList<>();

    /**
     * Makes the field unfocusable and unclickable, hides the keyboard for its window, then drops
     * focus, so it no longer takes taps or focus.
     */
    public static void disableEditing(InputMethodManager imm, EditText editText) {
        editText.setFocusable(false);
        editText.setEnabled(false);
        editText.setFocusableInTouchMode(false);
        editText.setClickable(false);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    /**
     * Turns the background off and switches the opacity tab's toggle off if that tab is alive.
     * Also applies a fixed black shadow (radius 8, offset 6,6), a white hint, the app typeface and
     * an end-of-text cursor.
     */
    public static void styleText(EditText editText, Activity context) {
        useBackground = false;

        try {
            if (shadowToggle != null) {
                shadowToggle.setToggleOff();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        float shadowRadius = 8f;
        float shadowX = 6f;
        float shadowY = 6f;


        editText.setHintTextColor(Color.WHITE);
        editText.setShadowLayer(shadowRadius, shadowX, shadowY, Color.BLACK);
        editText.setSelection(editText.length());
        editText.setTypeface(com.valrelin.videoeditorwithmusic.AppConstants.typeface);

        if (!useBackground) {
            editText.setBackgroundColor(Color.TRANSPARENT);
        } else {
            if (bgMode == 0) {
                editText.setBackgroundColor(bgResource);
            } else {
                Bitmap srcBmp = BitmapFactory.decodeResource(context.getResources(),
                        bgResource);
                BitmapDrawable bmpDrawable = new BitmapDrawable(srcBmp);
                bmpDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                editText.setBackgroundDrawable(bmpDrawable);
            }
        }

        // 100 gives 255, 50 gives 127.5 rounded to 128, and 0 gives 0.
        editText.getBackground().setAlpha(Math.round(bgAlphaPercent / 100f * 255));
    }

    /**
     * Mirror of disableEditing that ends with the keyboard forced open and focus requested.
     */
    public static void enableEditing(InputMethodManager imm, EditText editText) {
        editText.setFocusable(true);
        editText.setEnabled(true);
        editText.setFocusableInTouchMode(true);
        editText.setClickable(true);
        imm.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        editText.requestFocus();
    }


    /**
     * Adds one label per tick to tickLabelLayout, centered over its tick, visible only at
     * selectedTickIndex and drawn with that index's shadow as a preview. It needs the row already
     * measured, at least two ticks, and no more ticks than the ten labels and ten offsets held
     * here.
     */
    final void layoutTickLabels() {
        int tickMarkCount = tickSlider.getTickMarkCount();
        float tickMarkRadius = tickSlider.getTickMarkRadius();
        // Track length once the two 32dp side insets and the tick diameter are removed; if 32dp is
        // 64px, a 1000px row with radius 10 gives 1000 − 64 − 20 − 64 = 852.
        int width = tickLabelLayout.getMeasuredWidth() - DisplayUtility.dp2px(getContext(), 32) - (int) (tickMarkRadius * 2) - DisplayUtility.dp2px(getContext(), 32);
        // 852 over 9 gaps gives 94px; integer division drops the remainder.
        int spaceBetweenCenters = width / (tickMarkCount - 1);

        String[] tickLabels = new String[]{"A", "A", "A", "A", "A", "A", "A", "A", "A", "A"};

        int labelViewWidth = DisplayUtility.dp2px(getContext(), 40);
        for (int i = 0; i < tickMarkCount; i++) {
            try {
                TextView tickMarkLabel = new TextView(getContext());
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(labelViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

                tickMarkLabel.setText(tickLabels[i]);
                tickMarkLabel.setTextColor(getResources().getColor(com.valrelin.videoeditorwithmusic.R.color.colorPrimary));
                tickMarkLabel.setTextSize(35f);
                tickMarkLabel.setTypeface(com.valrelin.videoeditorwithmusic.AppConstants.typeface);
                tickMarkLabel.setGravity(Gravity.CENTER);

                // Also overwrites the shared static shadow fields with the selected entry.
                shadowRadius = shadowOffsets.get(selectedTickIndex).getRadius();
                shadowDx = shadowOffsets.get(selectedTickIndex).getDx();
                shadowDy = shadowOffsets.get(selectedTickIndex).getDy();

                // only the label at the selected position is shown
                try {
                    if (i == selectedTickIndex) {
                        tickMarkLabel.setVisibility(View.VISIBLE);
                    } else {
                        tickMarkLabel.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                tickMarkLabel.setShadowLayer(shadowRadius, shadowDx, shadowDy, Color.WHITE);
                // Tick center minus half the 40dp label width; in the example, with 80px labels,
                // tick 0 lands at 10 + 64 − 40 = 34 and tick 1 at 128.
                layoutParams.setMargins(((int) tickMarkRadius) + DisplayUtility.dp2px(getContext(), 32) + (i * spaceBetweenCenters) - labelViewWidth / 2, 0, 0, 0);
                tickMarkLabel.setLayoutParams(layoutParams);
                tickLabelLayout.addView(tickMarkLabel);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

    }


    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {

        // onViewCreated and onDestroyView branch on this value, so it must be set here.
        tabPosition = com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.getPosition(getArguments());

        switch (tabPosition) {
            case 0:
                layoutRes = R.layout.fragment_empty;
                break;

            case 1:
                // setup font picker...

                layoutRes = R.layout.fragment_text1;

                break;

            case 2:
                // setup show/hide and background/text alpha seekbars...
                layoutRes = R.layout.fragment_text2;

                break;

            case 3:
                // setup shadow offset seekbar...
                layoutRes = R.layout.fragment_text3;

                break;

            default:
                break;
        }

        return inflater.inflate(layoutRes, container, false);
    }


    @Override
    public void onDestroyView() {
        // Only the opacity tab assigns shadowToggle, so only it drops the static reference to its
        // destroyed view.
        if (tabPosition == 2)
            shadowToggle = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The field lives in the activity, not in this fragment's layout; textInput stays unset
        // when the view is missing or is not an EditText.
        View addTxtEditText = getActivity().findViewById(com.valrelin.videoeditorwithmusic.R.id.addTxtEditText);
        if (addTxtEditText instanceof EditText) {
            textInput = (EditText) addTxtEditText;
        }

        if (tabPosition == 1)
            setupFontPicker(view);
        if (tabPosition == 2)
            setupOpacityControls(view);
        if (tabPosition == 3)
            setupShadowControls(view);
    }

    /**
     * Loads a default typeface from assets and lists FontList's names vertically; row taps go
     * through RecyclerTapListener to a FontClickListener holding this fragment.
     */
    public void setupFontPicker(View view) {
        fontTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Akadora.ttf");

        fontRecycler = (RecyclerView) view.findViewById(com.valrelin.videoeditorwithmusic.R.id.recyclerViewFont);
        layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        fontRecycler.setLayoutManager(layoutManager);

        fontList = new FontList(getActivity().getResources());
        fontNames = fontList.getNames();
        fontAdapter = new FontAdapter(getActivity(), fontNames, fontList);
        fontRecycler.setAdapter(fontAdapter);

        fontRecycler.addOnItemTouchListener(new RecyclerTapListener(getActivity(), new FontClickListener(this)));
    }

    /**
     * The toggle starts off, and two seek bars report text and background opacity into their
     * labels. The text color gallery starts at position 0 and the background color gallery at
     * position 2.
     */
    public void setupOpacityControls(View view) {
        shadowToggle = (ToggleButton) view.findViewById(com.valrelin.videoeditorwithmusic.R.id.toggleButton);
        shadowToggle.setToggleOff();

        shadowToggle.setOnToggleChanged(new BgToggleListener(this));

        TextView txtOpacity = (TextView) view.findViewById(com.valrelin.videoeditorwithmusic.R.id.txtOpacity);
        SeekBar seekBarTextOpacity = (SeekBar) view.findViewById(com.valrelin.videoeditorwithmusic.R.id.textOpacitySeekbar);
        seekBarTextOpacity.setOnSeekBarChangeListener(new TextAlphaSeekListener(this, txtOpacity));


        TextView txtBGOpacity = (TextView) view.findViewById(com.valrelin.videoeditorwithmusic.R.id.bgOpacity);
        SeekBar seekBarBGOpacity = (SeekBar) view.findViewById(com.valrelin.videoeditorwithmusic.R.id.textOpacityBGSeekbar);
        seekBarBGOpacity.setOnSeekBarChangeListener(new BgAlphaSeekListener(this, txtBGOpacity));


        ColorAdapter adapter = new ColorAdapter(getActivity(), EditorData.getColors(), 1);
        Gallery rvTxtColor = (Gallery) view.findViewById(com.valrelin.videoeditorwithmusic.R.id.recyclerViewTxtColor);
        rvTxtColor.setAdapter(adapter);
        rvTxtColor.setSelection(0);
        rvTxtColor.setSpacing(1);

        rvTxtColor.setOnItemSelectedListener(new TextColorSelectedListener(this, adapter));


        // Separate adapters keep each gallery's highlighted position independent.
        ColorAdapter adapterbgColor = new ColorAdapter(getActivity(), EditorData.getColors(), 1);
        Gallery rvTxtBGColor = (Gallery) view.findViewById(com.valrelin.videoeditorwithmusic.R.id.recyclerViewTxtBGColor);
        rvTxtBGColor.setAdapter(adapterbgColor);
        rvTxtBGColor.setSelection(2);
        rvTxtBGColor.setSpacing(1);

        rvTxtBGColor.setOnItemSelectedListener(new BgColorSelectedListener(this, adapterbgColor));

    }

    /**
     * Fills the offset table, hooks the slider and a layout listener on the label row, and adds a
     * shadow color gallery starting at position 1.
     */
    public void setupShadowControls(View view) {
        tickSlider = (DiscreteSlider) view.findViewById(com.valrelin.videoeditorwithmusic.R.id.discreteSlider);
        tickLabelLayout = (RelativeLayout) view.findViewById(com.valrelin.videoeditorwithmusic.R.id.tickMarkLabelsRelativeLayout);

        // Shadow settings for each slider position, in slider order.
        // The left-most position (index 0) has no shadow.
        shadowOffsets.add(new ShadowOffset(0, -20, -20));
        // Position 1 is an even radius-8 glow. Positions 2 to 9 walk the offset clockwise in 6px
        // steps, from straight up (0,−6) through right (6,0) to up-left (−6,−6), with y growing
        // downward.
        shadowOffsets.add(new ShadowOffset(8, 0, 0));
        shadowOffsets.add(new ShadowOffset(8, 0, -6));
        shadowOffsets.add(new ShadowOffset(8, 6, -6));
        shadowOffsets.add(new ShadowOffset(8, 6, 0));
        shadowOffsets.add(new ShadowOffset(8, 6, 6));
        shadowOffsets.add(new ShadowOffset(8, 0, 6));
        shadowOffsets.add(new ShadowOffset(8, -6, 6));
        shadowOffsets.add(new ShadowOffset(8, -6, 0));
        shadowOffsets.add(new ShadowOffset(8, -6, -6));


        tickSlider.setOnDiscreteSliderChangeListener(new ShadowSliderListener(this));


        ViewTreeObserver viewTreeObserver = tickLabelLayout.getViewTreeObserver();
        // The row's measured width, which layoutTickLabels needs, exists only after layout, when
        // global layout listeners are called.
        viewTreeObserver.addOnGlobalLayoutListener(new EditorLayoutListener(this));


        ColorAdapter adaptershadowColor = new ColorAdapter(getActivity(), EditorData.getColors(), 1);
        Gallery txtShadowColor = (Gallery) view.findViewById(com.valrelin.videoeditorwithmusic.R.id.recyclerViewTxtShadow);
        txtShadowColor.setAdapter(adaptershadowColor);
        txtShadowColor.setSelection(1);
        txtShadowColor.setSpacing(1);
        txtShadowColor.setOnItemSelectedListener(new ShadowColorSelectedListener(this, adaptershadowColor));

    }


}
