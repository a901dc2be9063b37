package com.teldetor.novotek.novotek.ui.fragment.queue;

import com.teldetor.novotek.novotek.presenter.queue.QueuePresenter;

import dagger.MembersInjector;

public final class QueueFragment_MembersInjector implements MembersInjector<QueueFragment> {
  /**
   * Sets the package-visible presenter field. This must happen before attachView or any load is
   * called.
   */
  public static void injectPresenter(QueueFragment instance, QueuePresenter presenter) {

    instance.presenter = presenter;

  }

  // The component calls the static inject methods; nothing injects through this one
  @Override
  public void injectMembers(QueueFragment instance) {
  }
}
