/*
 * Dagger members injector for NovatekApplication: injectMembers takes a UserPreferences from the
 * provider on each call and writes it into the package-private session field through
 * injectSession, which needs this class in the same package.
 */
package com.teldetor.novotek.novotek;

import com.teldetor.novotek.novotek.prefs.UserPreferences;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NovatekApplicationMembersInjector implements MembersInjector<NovatekApplication> {
    private final Provider<UserPreferences> provider;

    public NovatekApplicationMembersInjector(Provider<UserPreferences> provider) {
        this.provider = provider;
    }

    @Override
    public void injectMembers(NovatekApplication instance) {
        injectSession(instance, provider.get());
    }

    public static void injectSession(NovatekApplication instance, UserPreferences session) {
        instance.session = session;
    }

}
