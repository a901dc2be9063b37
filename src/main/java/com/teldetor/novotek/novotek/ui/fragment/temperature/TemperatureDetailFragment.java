package com.teldetor.novotek.novotek.ui.fragment.temperature;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import anim.fragment.view.transition.DirectionalAnimation;
import anim.fragment.view.transition.EnterAnimation;
import anim.fragment.view.transition.ExitAnimation;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.presenter.temperature.TemperaturePresenter;
import com.teldetor.novotek.novotek.ui.mvp.temperature.TemperatureView;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.listener.ReloadListener;
import com.teldetor.novotek.novotek.mvp.model.Temperature;
import com.teldetor.novotek.novotek.utils.ThemeUtils;

/**
 * TemperatureDetailFragment - Экран с подробностями температурного коэффициента
 */

public class TemperatureDetailFragment extends BaseFragment implements TemperatureView, ReloadListener, CheckedListener {

    //Текстовые виджеты
    TextView text_date_start;
    TextView text_date_end;
    //Веб-контент
    WebView web_content;
    /** Предыдущий коэффициент */
    Button button_previous;
    /** Следующий коэффициент */
    Button button_next;

    // Переменные для установки цветов кнопок
    int color_darkBlue;
    int color_toolbarTitle;
    /**
     * Filled by TemperatureDetailFragment_ViewBinding from color resources; color_gray is the
     * background given to a disabled navigation button.
     */
    int color_gray;

    /**
     * Package-private so TemperatureDetailFragmentInjector.injectPresenter can assign it; it stays
     * null until onCreate runs the injection.
     */
    TemperaturePresenter presenter;

    // Объект класса Temperature
    private Temperature temperature = null;

    /**
     * Инициализация webView
     */
    private void setupWebView() {
        // Установка кнопки домой
        showHomeButton();

        //Установка имени страницы в тулбаре
        setToolbarTitle(requireActivity(), "Температурные коэффициенты");

        // Создание объекта webSettings
        WebSettings webSettings = web_content.getSettings();
        //Включение JavaScript
        webSettings.setJavaScriptEnabled(true);

        //Масштабирование для больших и неопределённых размеров экрана
        if (((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) ||
                ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) ||
                ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_UNDEFINED)) {
            //Включения возможности масштабирования
            webSettings.setBuiltInZoomControls(true);
            //Выключение кнопок +/-
            webSettings.setDisplayZoomControls(false);
        }

        // Установка цвета фона из темы (windowBackground)
        web_content.setBackgroundColor(ThemeUtils.resolveThemeAttribute(requireContext(),
                android.R.attr.windowBackground));

        //Клиент для обработки событий браузера
        web_content.setWebChromeClient(new WebChromeClient());
    }

    /**
     * Создание фрагмента с данными
     *
     * @param temperature - объект
     * @param direction - откуда появиться
     * @return TemperatureDetailFragment
     */
    public static TemperatureDetailFragment newInstance(Temperature temperature, int direction) {
        // Создание объекта
        TemperatureDetailFragment fragment = new TemperatureDetailFragment();

        // Объявление bundle
        Bundle bundle = new Bundle();
        // The key must match the getParcelable call in onCreateView, and the direction key must
        // match the one read in onCreateAnimation.
        bundle.putParcelable("bundle_object_temperature", temperature);
        // Передать откуда появиться фрагмент
        bundle.putInt("bundle_fragment_animation_direction", direction);
        fragment.setArguments(bundle);
        // Вернуть фрагмент
        return fragment;
    }

    /**
     * onCreate -> onCreateView
     * создание вида
     *
     * @param inflater           inflater
     * @param container          container
     * @param savedInstanceState savedInstanceState
     * @return View
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Создание вида из шаблона - fragment_temperature_detail.xml
        View view = inflater.inflate(R.layout.fragment_temperature_detail, container, false);
        // Привязка ButterKnife
        ButterKnife.bind(this, view);

        // Настройка web_content
        setupWebView();

        // Проверка объекта на null
        Bundle arguments = getArguments();
        // Without arguments the view is returned with empty dates, nothing is loaded, and
        // temperature stays null.
        if (arguments == null)
            return view;

        // Получение объекта температурного коэффициента
        temperature = arguments.getParcelable("bundle_object_temperature");

        //Заполнение текствого виджета данными
        text_date_start.setText(temperature.getDateStart());
        //Заполнение текствого виджета данными
        text_date_end.setText(temperature.getDateEnd());

        //Загрузка объекта
        presenter.loadTemperature(temperature);

        return view;
    }

    /**
     * Анимация менеджера фрагментов
     *
     * @param transit   transit
     * @param enter     enter
     * @param nextAnim  nextAnim
     * @return Animation
     */
    @Override
    public Animation onCreateAnimation(final int transit, final boolean enter, final int nextAnim) {
        // Directions 1 to 4 are passed straight to create, all lasting 500 ms. Entering fades
        // alpha from 0.3 to 1.0 and exiting fades from 1.0 to 0.3. Any other value, including the
        // 0 the list screen passes, returns null.
        DirectionalAnimation animation;
        switch (getArguments().getInt("bundle_fragment_animation_direction")) {
            case 1:
                if(enter) {
                    animation = EnterAnimation.create(1, enter, 500L);
                    animation.setAlphaRange(0.3f, 1.0f);
                } else {
                    animation = ExitAnimation.create(1, enter, 500L);
                    animation.setAlphaRange(1.0f, 0.3f);
                }
                return animation;

            case 2:
                if(enter) {
                    animation = EnterAnimation.create(2, enter, 500L);
                    animation.setAlphaRange(0.3f, 1.0f);
                } else {
                    animation = ExitAnimation.create(2, enter, 500L);
                    animation.setAlphaRange(1.0f, 0.3f);
                }
                return animation;

            case 3:
                if(enter) {
                    animation = EnterAnimation.create(3, enter, 500L);
                    animation.setAlphaRange(0.3f, 1.0f);
                } else {
                    animation = ExitAnimation.create(3, enter, 500L);
                    animation.setAlphaRange(1.0f, 0.3f);
                }
                return animation;

            case 4:
                if(enter) {
                    animation = EnterAnimation.create(4, enter, 500L);
                    animation.setAlphaRange(0.3f, 1.0f);
                } else {
                    animation = ExitAnimation.create(4, enter, 500L);
                    animation.setAlphaRange(1.0f, 0.3f);
                }
                return animation;
        }

        return null;
    }

    /**
     * Слушатель нажатия кнопок
     *
     * @param view view
     */
    @Optional
    public void onClick(View view) {
        // Both buttons reach this method through the debounced listeners set in the view binding.
        // The current item is passed so the presenter can step from it.
        switch (view.getId()) {
            case R.id.temperature_detail_button_next:
                presenter.showNext(temperature);
                break;

            case R.id.temperature_detail_button_previous:
                presenter.showPrevious(temperature);
                break;
        }
    }

    /**
     * Отображение счета температурного коэффициента
     *
     * @param count - объект
     */
    @Override
    public void showTemperatureCount(int count) {
        // A count of 1 disables previous, 2 disables next, and -1 hides both buttons. Other values
        // leave the buttons as they are. Nothing here re-enables a button, but each step creates a
        // new fragment with fresh buttons.
        switch (count) {
            case 1:
                // Нелья нажать на кнопку
                button_previous.setEnabled(false);
                // Установка фона
                button_previous.setBackgroundColor(color_gray);
                break;

            case 2:
                // Нелья нажать на кнопку
                button_next.setEnabled(false);
                // Уставка фона
                button_next.setBackgroundColor(color_gray);
                break;

            case -1:
                // Скрыть кнопку
                button_next.setVisibility(View.GONE);
                button_previous.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Отображение списка температурного коэффициента
     *
     * @param temperature - объект
     * @param isFinish - закончить
     */
    @Override
    public void showTemperatureItem(Temperature temperature, boolean isFinish) {
        // The check comes before any transaction, so when offline the current item stays on
        // screen. The new fragment gets direction 4 when isFinish is set and 3 otherwise.
        if(!isAuthorized(requireActivity())) {
            showError("Нет соединения с сетью");
            return;
        }

        // Получение и запуск менеджера фрагментов
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        // Вставка фрагмента в контейнер
        transaction.replace(R.id.main_content_frame,
                TemperatureDetailFragment.newInstance(temperature, isFinish ? 4 : 3),
                "tag_temperature_detail_fragment");

        transaction.disallowAddToBackStack();
        // Завершить транзакцию
        transaction.commit();
    }

    /**
     * Слушатель check
     *
     * @param isChecked isChecked
     */
    @Override
    public void setChecked(boolean isChecked) {
        // A false value only shows the error, and the current content is kept.
        if (isChecked)
            presenter.loadTemperature(temperature);
        else
            showError("Нет соединения с сетью");
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection must come first because presenter is null until then. attachView runs before
        // super.c.
        getAppComponent().inject(this);
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showTemperatureEmpty() {
        getFragmentManager().popBackStack();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the attachView made in onCreate.
        presenter.detachView();
    }

    /**
     * Загрузка HTML-содержимого в web_content
     *
     * @param message - сообщение
     */
    @Override
    public void showTemperatureError(String message) {
        // The message is wrapped in themed HTML and loaded with empty base and history URLs.
        // JavaScript is enabled for this view in setupWebView.
        web_content.loadDataWithBaseURL("", ThemeUtils.wrapInHtml(requireContext(), message), "text/html", "UTF-8", "");
    }

    @Override
    public void onResume() {
        super.onResume();
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }


    /**
     * Переход на список фрагментов
     */
    @Override
    public void onReload() {
        // Replaces this screen with the list and adds nothing to the back stack, unlike the path
        // from the list into this screen.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        //Вставка TemperatureMainFragment в контейнер
        transaction.replace(R.id.main_content_frame, new TemperatureMainFragment(), "tag_temperature_main_fragment");

        // Заккоммитить, чтобы это отображалось
        transaction.commit();
    }
}
