/*
 * Lets the user pick one of three font sizes and switch night mode on or off, storing both through
 * TenGe preferences and restyling this screen to match. onCreate binds the views in initView,
 * which restores the saved check box state and applies the saved size. It then applies the page
 * colors with onNightModelChanged. changeFontSize is the single path for a size change: it saves
 * the code, then recolors the three size labels and restyles the two sample texts from a night or
 * day palette. Toggling night mode saves the flag and then runs both restyle methods, since each
 * covers different views.
 */
package com.pelledor.smart.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelledor.smart.R;
import com.pelledor.smart.TenGe;
import com.pelledor.smart.base.BaseActivity;
import com.pelledor.smart.ui.fragment.SettingFragment;

/**
 * 功能描述:字体设置
 */
public class FontSettingActivity extends BaseActivity {

    /**
     * 字体选择
     */
    public static final String FONT_SIZE = "font_size";

    /**
     * Size codes stored under FONT_SIZE; changeFontSize shows any other stored value with the
     * small styling.
     */
    public static final int FONT_SIZE_SMALL = 0;

    public static final int FONT_SIZE_MID = 1;

    public static final int FONT_SIZE_BIG = 2;

    /**
     * Size choice labels: the selected one gets the fontsizeselect color and the other two a
     * neutral color that depends on night mode.
     */
    private TextView tv_big;

    private TextView tv_mid;

    private TextView tv_small;

    /**
     * Page chrome recolored by onNightModelChanged: the background, header and four divider lines.
     */
    private View at_bg;

    private View title;

    private View line1;

    private View line2;

    private View line3;

    private View line4;

    /**
     * Sample texts that preview the chosen size through a text appearance style.
     */
    private TextView tv_example_name;

    private TextView tv_example_content;

    private TextView tv_page_title;

    /**
     * Row labels whose colors follow night mode.
     */
    private TextView tv_fontsize;

    private TextView tv_night;

    /**
     * Mirrors the stored night flag; its checked state is what each toggle writes back.
     */
    private CheckBox checkbox_night;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_fontsetting);
        // initView applies the stored size to the labels and samples before onNightModelChanged
        // sets the page colors. Both read the stored night flag, so together they give a
        // consistent first frame.
        initView();
        onNightModelChanged();
    }

    private void initView() {
        tv_night = (TextView) findViewById(R.id.tv_night);
        tv_fontsize = (TextView) findViewById(R.id.tv_fontsize);
        at_bg = findViewById(R.id.at_bg);
        title = findViewById(R.id.title);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);
        tv_page_title = (TextView) findViewById(R.id.tv_title);
        checkbox_night = (CheckBox) findViewById(R.id.checkbox_night);
        // Starts the check box in the saved night state.
        checkbox_night.setChecked(TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL));
        View nightmodel = findViewById(R.id.nightmodel);
        // A click on the night row flips the check box in code.
        nightmodel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkbox_night.setChecked(!checkbox_night.isChecked());
                // The flag is saved before the restyle calls because both read the stored value,
                // not the check box.
                TenGe.savePreference(SettingFragment.IS_NIGHTMODEL, checkbox_night.isChecked());
                onNightModelChanged();
                // Re-applies the stored size so the labels and samples switch palette;
                // onNightModelChanged does not touch them.
                changeFontSize(TenGe.getPreferenceInt(FONT_SIZE, FONT_SIZE_SMALL));
            }
        });
        // Back arrow and page title share one listener that closes the screen.
        findViewById(R.id.back).setOnClickListener(backListener);
        findViewById(R.id.tv_title).setOnClickListener(backListener);
        tv_big = (TextView) findViewById(R.id.tv_big);
        tv_big.setOnClickListener(fontSizeChangeListener);
        tv_mid = (TextView) findViewById(R.id.tv_mid);
        tv_mid.setOnClickListener(fontSizeChangeListener);
        tv_small = (TextView) findViewById(R.id.tv_small);
        tv_small.setOnClickListener(fontSizeChangeListener);
        tv_example_content = (TextView) findViewById(R.id.tv_example_content);
        tv_example_name = (TextView) findViewById(R.id.tv_example_name);
        // Runs last because it needs tv_example_content and tv_example_name, which are bound just
        // above. FONT_SIZE_SMALL is given as the default argument.
        changeFontSize(TenGe.getPreferenceInt(FONT_SIZE, FONT_SIZE_SMALL));
    }

    /**
     * Maps the clicked label to its size code. Only the three size labels register this listener,
     * so the default branch is a guard that falls back to small.
     */
    private View.OnClickListener fontSizeChangeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.tv_big:
                    changeFontSize(FONT_SIZE_BIG);
                    break;
                case R.id.tv_mid:
                    changeFontSize(FONT_SIZE_MID);
                    break;
                case R.id.tv_small:
                    changeFontSize(FONT_SIZE_SMALL);
                    break;
                default:
                    changeFontSize(FONT_SIZE_SMALL);
                    break;

            }

        }
    };

    /**
     * Persists the size first, so even an unknown code is saved, then restyles. Every label is
     * reset to the neutral color and only the chosen one is highlighted, which clears the previous
     * highlight. Example: size 1 with night mode on makes all three labels color505050, then
     * tv_mid fontsizeselect, and gives both samples nightFontmid. Size 7 would be saved as 7 but
     * shown with the small styling.
     */
    private void changeFontSize(int size) {
        TenGe.savePreference(FONT_SIZE, size);
        if (TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)) {
            tv_big.setTextColor(getResources().getColor(R.color.color505050));
            tv_mid.setTextColor(getResources().getColor(R.color.color505050));
            tv_small.setTextColor(getResources().getColor(R.color.color505050));
            switch (size) {
                case FONT_SIZE_SMALL:
                    tv_small.setTextColor(getResources().getColor(R.color.fontsizeselect));
                    // The name and content samples always get the same style, so they preview
                    // together.
                    tv_example_content.setTextAppearance(this, R.style.nightFontsmall);
                    tv_example_name.setTextAppearance(this, R.style.nightFontsmall);
                    break;
                case FONT_SIZE_MID:
                    tv_mid.setTextColor(getResources().getColor(R.color.fontsizeselect));
                    tv_example_content.setTextAppearance(this, R.style.nightFontmid);
                    tv_example_name.setTextAppearance(this, R.style.nightFontmid);
                    break;
                case FONT_SIZE_BIG:
                    tv_big.setTextColor(getResources().getColor(R.color.fontsizeselect));
                    tv_example_content.setTextAppearance(this, R.style.nightFontbig);
                    tv_example_name.setTextAppearance(this, R.style.nightFontbig);
                    break;
                default:
                    tv_small.setTextColor(getResources().getColor(R.color.fontsizeselect));
                    tv_example_content.setTextAppearance(this, R.style.nightFontsmall);
                    tv_example_name.setTextAppearance(this, R.style.nightFontsmall);
                    break;
            }

        } else {
            // The day palette mirrors the night branch, using color464646 labels and the Font*
            // styles.
            tv_big.setTextColor(getResources().getColor(R.color.color464646));
            tv_mid.setTextColor(getResources().getColor(R.color.color464646));
            tv_small.setTextColor(getResources().getColor(R.color.color464646));
            switch (size) {
                case FONT_SIZE_SMALL:
                    tv_small.setTextColor(getResources().getColor(R.color.fontsizeselect));
                    tv_example_content.setTextAppearance(this, R.style.Fontsmall);
                    tv_example_name.setTextAppearance(this, R.style.Fontsmall);
                    break;
                case FONT_SIZE_MID:
                    tv_mid.setTextColor(getResources().getColor(R.color.fontsizeselect));
                    tv_example_content.setTextAppearance(this, R.style.Fontmid);
                    tv_example_name.setTextAppearance(this, R.style.Fontmid);
                    break;
                case FONT_SIZE_BIG:
                    tv_big.setTextColor(getResources().getColor(R.color.fontsizeselect));
                    tv_example_content.setTextAppearance(this, R.style.Fontbig);
                    tv_example_name.setTextAppearance(this, R.style.Fontbig);
                    break;
                default:
                    tv_small.setTextColor(getResources().getColor(R.color.fontsizeselect));
                    tv_example_content.setTextAppearance(this, R.style.Fontsmall);
                    tv_example_name.setTextAppearance(this, R.style.Fontsmall);
                    break;
            }
        }

    }

    /**
     * Recolors only the page chrome from the stored flag. The size labels and samples are left to
     * changeFontSize, so a caller that flips the mode must run both.
     */
    private void onNightModelChanged() {
        if (TenGe.getPreferenceBoolean(SettingFragment.IS_NIGHTMODEL)) {
            title.setBackgroundResource(R.color.night_title_back);

            tv_page_title.setTextAppearance(this, R.style.nightTitleFont);
            at_bg.setBackgroundResource(R.color.nightBg);
            line1.setBackgroundResource(R.color.night_line_back);
            line2.setBackgroundResource(R.color.night_line_back);
            line3.setBackgroundResource(R.color.night_line_back);
            line4.setBackgroundResource(R.color.night_line_back);
            tv_night.setTextColor(getResources().getColor(R.color.color9f9f9f));
            tv_fontsize.setTextColor(getResources().getColor(R.color.color9f9f9f));
            // The back button has no field, so it is looked up again on each call.
            findViewById(R.id.back).setBackgroundResource(R.drawable.night_back);
        } else {
            at_bg.setBackgroundResource(R.color.white);
            title.setBackgroundResource(R.color.title_back);
            tv_page_title.setTextAppearance(this, R.style.titleFont);
            line1.setBackgroundResource(R.color.line_back);
            line2.setBackgroundResource(R.color.line_back);
            line3.setBackgroundResource(R.color.line_back);
            line4.setBackgroundResource(R.color.line_back);
            tv_night.setTextColor(getResources().getColor(R.color.color464646));
            tv_fontsize.setTextColor(getResources().getColor(R.color.color464646));
            findViewById(R.id.back).setBackgroundResource(R.drawable.back);
        }

    }

    private View.OnClickListener backListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Shared by the back arrow and title.
            FontSettingActivity.this.finish();

        }
    };
}
