package com.teldetor.novotek.novotek.ui.fragment.movement;

import com.teldetor.novotek.novotek.presenter.movement.MovementPresenter;

public final class MovementMainFragmentMembersInjector implements e.b_2<MovementMainFragment> {

    /**
     * Sets the presenter that attach, load and detach calls rely on.
     */
    public static void injectPresenter(MovementMainFragment instance, MovementPresenter presenter) {
        instance.presenter22 = presenter;
    }
}
