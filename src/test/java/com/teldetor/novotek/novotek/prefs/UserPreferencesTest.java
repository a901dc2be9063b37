/*
 * Checks that clearSession drops a saved user's token, token type and expiry while keeping the
 * login, with Robolectric's application behind the stored preferences.
 */
package com.teldetor.novotek.novotek.prefs;

import com.teldetor.novotek.novotek.mvp.model.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UserPreferencesTest {
    private UserPreferences preferences;

    @Before
    public void setUp() {
        // A new preferences object from the factory, given the Robolectric application as its
        // context supplier.
        preferences = UserPreferencesFactory.create(RuntimeEnvironment::getApplication).get();
    }

    @Test
    public void clearSessionForgetsTheTokenButKeepsTheLogin() {
        preferences.saveLogin(loggedIn());

        preferences.clearSession();

        User saved = preferences.getSavedUser();
        assertNull(saved.getToken());
        assertNull(saved.getTypeToken());
        // The expiry goes back to zero rather than keeping the saved 86400.
        assertEquals(0L, saved.getExpires_in());
        assertEquals("100200300", saved.getLogin());
    }

    /**
     * A user with the login and every session field set, so cleared fields can be told from kept
     * ones.
     */
    private static User loggedIn() {
        User user = new User("100200300", "secret", "Иванов", "+79001234567", "ivanov@example.org");
        user.setFlagRememberPassword(true);
        user.setAccountSelected("100200300");
        user.setToken("token-1");
        user.setSelectedToken("group-token-1");
        user.setTypeToken("bearer");
        user.setExpires_in(86400L);
        user.setStock(1);
        user.setLoyaltyLevel(3);
        return user;
    }
}
