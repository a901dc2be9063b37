package com.teldetor.novotek.novotek.ui.fragment.temperature;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.presenter.temperature.TemperatureListPresenter;
import com.teldetor.novotek.novotek.ui.mvp.temperature.TemperatureListView;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.listener.ItemClickListener;
import com.teldetor.novotek.novotek.listener.ReloadListener;
import com.teldetor.novotek.novotek.mvp.model.Temperature;
import com.teldetor.novotek.novotek.ui.adapter.TemperatureAdapter;
import com.teldetor.novotek.novotek.ui.fragment.info.ReferenceInfoFragment;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import java.util.List;

/**
 * TemperatureMainFragment - главное окно для Температурного окна
 */

public class TemperatureMainFragment extends BaseFragment implements TemperatureListView, ReloadListener, CheckedListener {

    // Список температурных коэффициентов - нужен для ItemClickListener
    private List<Temperature> temperatures;
    //Список на экране
    RecyclerView recycler_temperature;
    //Специальный лейаут
    SwipeRefreshLayout swipeContainer_recycler;

    /**
     * Package-private so TemperatureMainFragmentInjector.injectPresenter can assign it; it is null
     * until onCreate injects it.
     */
    TemperatureListPresenter presenter;

    /**
     * Слушатель нажатия на элемент списка
     */
    private ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void onItemClick(View viewC, int position) {

            // Position indexes the list last passed to showTemperatureList, and a null entry is
            // ignored.
            Temperature temperature = temperatures.get(position);
            if (temperature == null) return;

            // When offline, no transaction is started and the list stays on screen.
            if (!isAuthorized(requireActivity())) {
                showError("Нет соединения с сетью");
                return;
            }

            //Переход на другой фрагмент, с бандлом
            FragmentTransaction transaction = getFragmentManager()
                    .beginTransaction();

            //Вставка TemperatureDetailFragment в контейнер
            transaction.replace(R.id.main_content_frame, TemperatureDetailFragment.newInstance(temperature, 0), "tag_temperature_detail_fragment");

            // Анимация перехода (TRANSIT_FRAGMENT_FADE)
            transaction.setTransition(4099);

            // название транзакции для отмены отображения
            transaction.addToBackStack(null);

            // Заккоммитить, чтобы это отображалось
            transaction.commit();

        }

    };

    /**
     * Устанавливает параметры и отображения в тулбаре и настраивает обновление списка
     */
    private void setupView() {

        // Установка кнопки домой
        showHomeButton();

        //Установка имени страницы в тулбаре
        setToolbarTitle(requireActivity(), "Температурные коэффициенты");

        //Установка слушателя
        swipeContainer_recycler.setOnRefreshListener(() -> presenter.loadTemperatures(true));

        // Цвета индикатора обновления
        swipeContainer_recycler.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2, R.color.refresh_progress_3, R.color.refresh_progress_4);

    }

    /*
     * onCreate -> onCreateView
     * весь визуал
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);

        //подключение нужного layout
        View v = inflater.inflate(R.layout.fragment_temperature_main, container, false);
        //Главное запустить сразу, после onCreateView
        ButterKnife.bind(this, v);

        // Must run after ButterKnife.bind, because it uses swipeContainer_recycler.
        setupView();

        // Обновить данные
        presenter.loadTemperatures(false);

        return v;
    }

    /**
     * Слушатель check
     * @param isChecked isChecked
     */
    @Override
    public void setChecked(boolean isChecked) {
        // A false value only shows the error, and the list already shown is kept.
        if (isChecked)
            presenter.loadTemperatures(false);
        else
            showError("Нет соединения с сетью");
    }

    /*
     * Внедрение зависимостей и привязка презентера
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before attachView, otherwise presenter is still null.
        getAppComponent().inject(this);
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Отображение списка температурных коэффициентов
     *
     * @param temperatures - объект
     */
    @Override
    public void showTemperatureList(List<Temperature> temperatures) {
        // Saved before the adapter is built, so clicks index the same list the adapter shows.
        this.temperatures = temperatures;

        //Создание адаптера в обёртках
        ScaleInAnimationAdapter adapter = new ScaleInAnimationAdapter(new AlphaInAnimationAdapter(new TemperatureAdapter(requireActivity(), temperatures, itemClickListener)));

        //Настройка RecyclerView
        recycler_temperature.setHasFixedSize(true);

        // Every call builds a new layout manager and adapter. A swipe refresh passes true, and the
        // initial load and a reconnect pass false.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        recycler_temperature.setLayoutManager(layoutManager);

        recycler_temperature.setAdapter(adapter);

        //Убирание линии загрузки с экрана
        swipeContainer_recycler.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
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
        // Replaces the list with ReferenceInfoFragment and adds nothing to the back stack.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        //Вставка ReferenceInfoFragment в контейнер
        transaction.replace(R.id.main_content_frame, new ReferenceInfoFragment(), "tag_reference_info_fragment");

        // Заккоммитить, чтобы это отображалось
        transaction.commit();
    }
}
