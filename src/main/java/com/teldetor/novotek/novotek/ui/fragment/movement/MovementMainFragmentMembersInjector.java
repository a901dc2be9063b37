package com.teldetor.novotek.novotek.ui.fragment.movement;

import com.teldetor.novotek.novotek.presenter.movement.MovementPresenter;

public final class MovementMainFragmentMembersInjector implements dagger.MembersInjector<MovementMainFragment> {

    /**
     * Sets the presenter that attach, load and detach calls rely on.
     */
    public static void injectPresenter(MovementMainFragment instance, MovementPresenter presenter) {
        instance.presenter22 = presenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(MovementMainFragment instance) {
    }
}
