package com.teldetor.novotek.novotek.ui.fragment.branches;

import com.teldetor.novotek.novotek.ui.presenter.punkt.PointsPresenter;

import e.b_2;

/**
 * Only assigns the points presenter field, with no null check.
 */
public final class BranchesMainFragment_MembersInjector implements b_2<BranchesMainFragment> {

    public static void injectPresenter(BranchesMainFragment instance,
                                       PointsPresenter pointsPresenter) {
        instance.presenter = pointsPresenter;
    }
}
