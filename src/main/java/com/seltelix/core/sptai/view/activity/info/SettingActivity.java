/*
 * Lets the user pick the text size and switch the history option on or off, saving each change to
 * preferences at once. onCreate reads the stored font size, attaches the listeners, then refreshes
 * the views from that value. After loading, fontSize changes only in the seek bar listener. Each
 * accepted value is stored and pushed back into the bar, the number label and the preview text.
 */
package com.seltelix.core.sptai.view.activity.info;

import android.os.Bundle;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;

import com.seltelix.core.sptai.view.activity.BaseActivity;

import config.AppSettings;

import databinding.SettingsBinding;

import model.PrefKeys;

import res.LayoutIds;
import res.StringIds;

import common.ErrorReporter;

public final class SettingActivity extends BaseActivity {

    private SettingsBinding binding;
    private int fontSize;


    private void loadPreferences() {
        binding.header.title.setText(getString(StringIds.setting_title));

        // Falls back to the app-wide default size when no value has been stored yet.
        fontSize = getPrefUtil().getInt(
                PrefKeys.PREF_FONT_SIZE.getKey(),
                AppSettings.INSTANCE.getDefaultFontSize()
        );
        getPrefUtil().getInt(
                PrefKeys.PREF_MAIN_THEME.getKey(), 1
        );
    }

    private void updateViews() {
        // With the listener attached, this call can trigger onProgressChanged, which stores the
        // value and calls updateViews again with the same progress.
        binding.seekBar.setProgress(fontSize);
        binding.fontSizeValue.setText(String.valueOf(fontSize));
        // The raw number is used in dip units, so a size of 20 draws the preview at 20dp.
        binding.fontSizePreview.setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                fontSize
        );
        // History counts as on when the preference has never been written.
        binding.toggle.setChecked(
                getPrefUtil().getBoolean(
                        PrefKeys.PREF_HISTORY_OPTION.getKey(),
                        true
                ));
    }

    private void setupListeners() {
        binding.header.backButton.setOnClickListener(v -> onBackPressed());

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // Sizes of 11 and below are rejected and the previous size is restored
                    if (progress > 11) {
                        // Example: with a stored size of 16, moving to 20 saves 20 and redraws
                        // everything; moving to 9 takes the else branch and puts the bar back to
                        // 16 without saving.
                        fontSize = progress;
                        getPrefUtil().putInt(PrefKeys.PREF_FONT_SIZE.getKey(), fontSize);
                        updateViews();
                    } else {
                        seekBar.setProgress(fontSize);
                    }
                } catch (Exception ex) {
                    ErrorReporter.reporter.report(ex);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        // Every toggle change is written straight away; there is no separate save step.
        binding.toggle.setOnCheckedChangeListener((button, isChecked) ->
                getPrefUtil().putBoolean(PrefKeys.PREF_HISTORY_OPTION.getKey(), isChecked));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_setting);

        loadPreferences();
        setupListeners();
        updateViews();
    }
}
