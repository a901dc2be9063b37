package com.teldetor.novotek.novotek.view.characters;

import com.teldetor.novotek.novotek.mvp.model.Characters;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

import java.util.List;

/**
 * Gets the whole Characters list in one call, not item by item.
 */
public interface CharactersView extends BaseView {
    void showCharacters(List<Characters> charactersList);

    // The session is gone: the screen leaves for the main screen
    default void onSessionExpired() {
        hideProgress();
    }
}
