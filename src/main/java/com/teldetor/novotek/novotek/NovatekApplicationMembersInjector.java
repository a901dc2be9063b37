package com.teldetor.novotek.novotek;

import com.teldetor.novotek.novotek.prefs.UserPreferences;

public final class NovatekApplicationMembersInjector implements e.b_2<NovatekApplication> {

    /**
     * Writes the field directly, so session must stay package-visible.
     */
    public static void injectSession(NovatekApplication instance, UserPreferences session) {
        instance.session = session;
    }

}
