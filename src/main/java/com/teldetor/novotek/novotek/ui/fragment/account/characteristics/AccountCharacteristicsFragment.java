/*
 * Lists the account's characteristics as name and value rows built from a presenter result, and
 * fetches them again when the network comes back. onCreate injects the presenter and attaches this
 * fragment. onCreateView inflates the layout, keeps the inflater and starts a fetch, and the
 * presenter's showCharacters result rebuilds the row container. While resumed, the fragment is the
 * application's connectivity listener, so setChecked fetches again on reconnect or shows an error
 * on loss.
 */
package com.teldetor.novotek.novotek.ui.fragment.account.characteristics;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldetor.novotek.novotek.NovatekApplication;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.fragment.base.BaseFragment;
import com.teldetor.novotek.novotek.listener.CheckedListener;
import com.teldetor.novotek.novotek.mvp.model.Characters;
import com.teldetor.novotek.novotek.presenter.characters.CharactersPresenter;
import com.teldetor.novotek.novotek.view.characters.CharactersView;

import java.util.List;

public class AccountCharacteristicsFragment extends BaseFragment implements CharactersView, CheckedListener {

    CharactersPresenter presenter;

    Activity activity;
    private LayoutInflater inflater;

    TextView textView_chars;
    LinearLayout container_chars;

    private void setupViews() {
        showHomeButton();
        setToolbarTitle(activity, "Характеристики");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Kept for showCharacters, which inflates rows after onCreateView has returned.
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_account_characteristics, container, false);
        ButterKnife.bind(this, view);

        setupViews();

        presenter.fetchCharacters();

        return view;
    }

    @Override
    public void setChecked(boolean isConnected) {
        // Reached only while resumed, since onResume registers this listener and onPause clears
        // it.
        if (isConnected)
            presenter.fetchCharacters();
        else
            showError("Нет соединения с сетью");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activity = getActivity();
        getComponent().inject(this);
        presenter.attachView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showCharacters(List<Characters> data) {
        // Clearing first keeps rows from piling up across fetches; an empty list leaves the
        // container empty.
        container_chars.removeAllViews();


        for (Characters characters : data) {
            // Each row is inflated without a parent and attached by addView below.
            View view = inflater.inflate(R.layout.item_characters, null);
            ((TextView)view.findViewById(R.id.item_characters_text_name)).setText(
                    characters.getName());
            ((TextView)view.findViewById(R.id.item_characters_text_value)).setText(
                    characters.getValue());
            container_chars.addView(view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replaces any listener set before; onPause sets it back to null.
        NovatekApplication.setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        NovatekApplication.setConnectivityListener(null);
        super.onPause();
    }
}
