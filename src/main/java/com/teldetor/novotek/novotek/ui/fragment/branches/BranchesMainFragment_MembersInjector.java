package com.teldetor.novotek.novotek.ui.fragment.branches;

import com.teldetor.novotek.novotek.ui.presenter.punkt.PointsPresenter;

import dagger.MembersInjector;

/**
 * Only assigns the points presenter field, with no null check.
 */
public final class BranchesMainFragment_MembersInjector implements MembersInjector<BranchesMainFragment> {

    public static void injectPresenter(BranchesMainFragment instance,
                                       PointsPresenter pointsPresenter) {
        instance.presenter = pointsPresenter;
    }

    // The component calls the static inject methods; nothing injects through this one
    @Override
    public void injectMembers(BranchesMainFragment instance) {
    }
}
