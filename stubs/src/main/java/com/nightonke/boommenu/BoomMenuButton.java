// Stand-in for the BoomMenu library's BoomMenuButton: a round button that, when clicked, opens its
// sub-buttons in a row over the screen (thrown in from the sides). Picking a sub-button closes the
// menu and tells the listener the sub-button's index; a click beside them closes the menu. b() says
// whether the menu is open, c() closes it. Set up with the builder b_2 and its a(BoomMenuButton).
package com.nightonke.boommenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class BoomMenuButton extends FrameLayout {

    private static final float SUB_BUTTON_SIZE_DP = 80;
    private static final float SUB_BUTTON_MARGIN_DP = 16;
    private static final int BOOM_DURATION = 300;
    private static final int MENU_LAYER_COLOR = 0x88000000;

    private final ImageView buttonImage;
    private Drawable[] subButtonIcons = new Drawable[0];
    private int[][] subButtonColors = new int[0][];
    private String[] subButtonTexts = new String[0];
    private int shadowOffsetX, shadowOffsetY;
    private d_2 onSubButtonClickListener;
    private FrameLayout menuLayer;

    /**
     * Told which sub-button was picked.
     */
    public interface d_2 {
        void a(int index);
    }

    public BoomMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        buttonImage = new ImageView(context);
        buttonImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(buttonImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boom();
            }
        });
    }

    /**
     * Whether the menu is open.
     */
    public boolean b() {
        return menuLayer != null;
    }

    /**
     * Closes the menu.
     */
    public void c() {
        if (menuLayer == null)
            return;
        ((ViewGroup) menuLayer.getParent()).removeView(menuLayer);
        menuLayer = null;
    }

    private void apply(b_2 builder) {
        subButtonIcons = builder.subButtonIcons;
        subButtonColors = builder.subButtonColors;
        subButtonTexts = builder.subButtonTexts;
        shadowOffsetX = builder.shadowOffsetX;
        shadowOffsetY = builder.shadowOffsetY;
        onSubButtonClickListener = builder.onSubButtonClickListener;
        if (builder.imageResource != 0)
            buttonImage.setImageResource(builder.imageResource);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(builder.buttonColor);
        setBackground(circle);
    }

    private void boom() {
        if (menuLayer != null)
            return;
        menuLayer = new FrameLayout(getContext());
        menuLayer.setBackgroundColor(MENU_LAYER_COLOR);
        menuLayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                c();
            }
        });
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(LinearLayout.HORIZONTAL);
        int size = j.a().a(SUB_BUTTON_SIZE_DP);
        int margin = j.a().a(SUB_BUTTON_MARGIN_DP);
        for (int i = 0; i < subButtonIcons.length; i++) {
            final int index = i;
            ImageView subButton = new ImageView(getContext());
            subButton.setImageDrawable(subButtonIcons[i]);
            subButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            subButton.setBackground(subButtonBackground(subButtonColors[i][1], subButtonColors[i][0]));
            subButton.setElevation(Math.max(shadowOffsetX, shadowOffsetY));
            subButton.setContentDescription(subButtonTexts[i]);
            subButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    c();
                    if (onSubButtonClickListener != null)
                        onSubButtonClickListener.a(index);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            row.addView(subButton, params);
            // Thrown in horizontally: the left half from the left, the right half from the right
            subButton.setTranslationX((i < subButtonIcons.length / 2.0f ? -1 : 1) * 2 * size);
            subButton.setAlpha(0f);
            subButton.animate().translationX(0f).alpha(1f).setDuration(BOOM_DURATION).start();
        }
        menuLayer.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ((ViewGroup) getRootView()).addView(menuLayer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private Drawable subButtonBackground(int color, int pressedColor) {
        GradientDrawable normal = new GradientDrawable();
        normal.setShape(GradientDrawable.OVAL);
        normal.setColor(color);
        GradientDrawable pressed = new GradientDrawable();
        pressed.setShape(GradientDrawable.OVAL);
        pressed.setColor(pressedColor);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, pressed);
        background.addState(new int[]{}, normal);
        return background;
    }

    /**
     * Builds the button's menu; a(BoomMenuButton) applies it to a button.
     */
    public static class b_2 {

        private Drawable[] subButtonIcons = new Drawable[0];
        private int[][] subButtonColors = new int[0][];
        private String[] subButtonTexts = new String[0];
        private int imageResource;
        private int shadowOffsetX, shadowOffsetY;
        private int buttonColor;
        private d_2 onSubButtonClickListener;

        /**
         * The sub-buttons: an icon, two colours ([1] normal, [0] pressed) and a label each.
         */
        public b_2 a(Drawable[] icons, int[][] colors, String[] texts) {
            subButtonIcons = icons;
            subButtonColors = colors;
            subButtonTexts = texts;
            return this;
        }

        /**
         * The shape of the sub-buttons; the stand-in has round ones only.
         */
        public b_2 a(com.nightonke.boommenu.b.b_2 buttonType) {
            return this;
        }

        /**
         * How the sub-buttons come out; the stand-in throws them in horizontally only.
         */
        public b_2 a(com.nightonke.boommenu.b.a_2 boomType) {
            return this;
        }

        /**
         * Where the sub-buttons end up; the stand-in places them in one centred row only.
         */
        public b_2 a(com.nightonke.boommenu.b.f placeType) {
            return this;
        }

        /**
         * The image shown on the button.
         */
        public b_2 a(int imageResource) {
            this.imageResource = imageResource;
            return this;
        }

        /**
         * The sub-buttons' shadow offsets in pixels.
         */
        public b_2 a(int shadowOffsetX, int shadowOffsetY) {
            this.shadowOffsetX = shadowOffsetX;
            this.shadowOffsetY = shadowOffsetY;
            return this;
        }

        /**
         * The colour of the button's circle.
         */
        public b_2 b(int buttonColor) {
            this.buttonColor = buttonColor;
            return this;
        }

        public b_2 a(d_2 onSubButtonClickListener) {
            this.onSubButtonClickListener = onSubButtonClickListener;
            return this;
        }

        public void a(BoomMenuButton button) {
            button.apply(this);
        }
    }
}
