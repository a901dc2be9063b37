/*
 * Shows the settings screen: an about text with tappable links and a collapsible theme section
 * whose radio buttons store a theme choice through the injected SettingsPresenter. onCreate
 * injects and attaches the presenter and resolves the window background color. onCreateView
 * inflates the layout, binds the views, which also fills three color fields, and asks the
 * presenter to show the settings. onViewCreated checks the radio button for the stored value and
 * only then wires the listeners. Whether the theme section is open is held in themeExpanded and
 * changed only through setThemeExpanded, which needs the bound views and colors.
 */
package com.teldetor.novotek.novotek.ui.fragment.settings;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.mvp.model.app.Settings;
import com.teldetor.novotek.novotek.ui.activity.MainActivity;
import com.teldetor.novotek.novotek.utils.ThemeUtils;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.ui.mvp.appsettings.AppSettingsView;
import com.teldetor.novotek.novotek.presenter.settings.SettingsPresenter;

public class SettingsFragment extends BaseFragment implements AppSettingsView {

    LinearLayout themeSettings;
    TextView themeText;
    ImageView themeExpandImage;
    LinearLayout themeContainer;
    RadioGroup themeRadioGroup;
    RadioButton themeSystem;
    RadioButton themeLight;
    RadioButton themeDark;

    SettingsPresenter presenter;

    Activity activity;

    /**
     * The first three are set by the view binding and windowBackgroundColor in onCreate;
     * setThemeExpanded reads all four.
     */
    int colorCyan, textColorReverse, textColorClickable, windowBackgroundColor;

    /**
     * Mirrors whether the theme options are shown; the header click flips it.
     */
    private boolean themeExpanded = false;

    public SettingsFragment(){
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();
        // Injection must come before attachView, because presenter stays null until the component
        // fills it.
        getAppComponent().inject(this);
        presenter.attachView(this);
        // Taken from the current theme so that the collapsed header matches the window background.
        windowBackgroundColor = ThemeUtils.resolveThemeAttribute(requireContext(), android.R.attr.windowBackground);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        TextView about = rootView.findViewById(R.id.about);
        // about_text is HTML; the LinkMovementMethod set next is what makes its links respond to
        // taps.
        about.setText(fromHtmlCompat(getString(R.string.about_text)));
        about.setMovementMethod(LinkMovementMethod.getInstance());

        // Binding fills the view fields and colors that setupViews and onViewCreated use, so it
        // has to run before them.
        ButterKnife.bind(this, rootView);
        setupViews();
        presenter.showSettings();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hide theme system settings if version below 10
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            themeSystem.setVisibility(View.GONE);
        }

        // Maps the stored value to a button: -1 picks system on Android 10 and up and light below
        // that, 0 is light, 1 is dark and 2 is system; any other value leaves no button checked.
        // This runs before the listener is set, so these first checks neither write back to the
        // presenter nor flag the activity.
        switch (presenter.getLanguage()) {
            case -1:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    themeSystem.setChecked(true);
                else
                    themeLight.setChecked(true);
                break;
            case 0:
                themeLight.setChecked(true);
                break;
            case 1:
                themeDark.setChecked(true);
                break;
            case 2:
                themeSystem.setChecked(true);
                break;
        }

        // Maps the checked button back to the stored value (system 2, light 0, dark 1) and marks
        // the activity's intent with KEY_THEME_CHANGED.
        themeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.themeSystem:
                    presenter.setLanguage(2);
                    break;
                case R.id.themeLight:
                    presenter.setLanguage(0);
                    break;
                case R.id.themeDark:
                    presenter.setLanguage(1);
                    break;
            }
            getActivity().getIntent().putExtra(MainActivity.KEY_THEME_CHANGED, true);
            getActivity().getWindow().setWindowAnimations(R.style.AppTheme);
            // setDefaultNightMode (appcompat 1.1+) recreates the activity itself; a second recreate
            // would replace the one that reopened the settings with one that no longer has the flag
        });

        themeSettings.setOnClickListener(c -> {
            setThemeExpanded(!themeExpanded);
        });

        // When the fragment's arguments carry KEY_THEME_CHANGED set to true, the theme section
        // opens expanded.
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getBoolean(MainActivity.KEY_THEME_CHANGED, false)){
            setThemeExpanded(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showAppSettings(Settings settings) {

    }

    private void setupViews() {
        showHomeButton();
        setToolbarTitle(activity, "Настройки");
    }

    /**
     * The parameter hides the field, so each branch writes this.themeExpanded to keep the header
     * toggle in step. Expanded gives a cyan header, reversed text and icon tint, visible options
     * and a minus icon; collapsed gives the window background, the clickable color, hidden options
     * and a plus icon.
     */
    private void setThemeExpanded(boolean themeExpanded){
        if (themeExpanded){
            themeSettings.setBackgroundColor(colorCyan);
            themeText.setTextColor(textColorReverse);
            themeContainer.setVisibility(View.VISIBLE);
            themeExpandImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.counter_minus));
            themeExpandImage.setColorFilter(textColorReverse);
            this.themeExpanded = true;
        }else{
            themeSettings.setBackgroundColor(windowBackgroundColor);
            themeText.setTextColor(textColorClickable);
            themeContainer.setVisibility(View.GONE);
            themeExpandImage.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.counter_plus));
            themeExpandImage.setColorFilter(textColorClickable);
            this.themeExpanded = false;
        }
    }

    /**
     * On API 24 and up FROM_HTML_MODE_LEGACY is passed, which parses like the one-argument form
     * used on older versions, so both paths give the same result.
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtmlCompat(String s) {
        if (Build.VERSION.SDK_INT >= 24)
            return Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY);
        else
            return Html.fromHtml(s);
    }

}
