package com.teldetor.novotek.novotek.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldetor.novotek.novotek.AppHost;
import com.teldetor.novotek.novotek.R;
import com.teldetor.novotek.novotek.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Switching the main screen to another linked account through the account card. */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchTest {
    private AppHost host;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        main = host.launch(null);
        AppHost.acceptAgreement();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The text of a view of the main screen now shown (a replaced one may still be fading out). */
    private String shown(int id) {
        return ((TextView) AppHost.fragment(main, "tag_main_fragment").getView().findViewById(id)).getText().toString();
    }

    /** Taps the account card and picks the named account in the list it opens. */
    private void pick(String name) {
        AppHost.waitFor(() -> shown(R.id.main_address).length() > 0);
        AppHost.fragment(main, "tag_main_fragment").getView().findViewById(R.id.main_account).performClick();
        View dialog = AppHost.popup(R.id.account_list_recycler).getContentView();
        RecyclerView list = dialog.findViewById(R.id.account_list_recycler);
        View row = AppHost.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppHost.text(list.getChildAt(i)).startsWith(name + " |")) return list.getChildAt(i);
            }
            return null;
        });
        row.performClick();
        AppHost.idle();
    }

    @Test
    public void pickingAnotherAccountShowsTheMainScreenForIt() {
        AppHost.logIn(main, "10234567", "Sadovaya14");
        AppHost.fragment(main, "tag_main_fragment");
        pick("Дача");

        AppHost.waitFor(() -> "10234590".equals(shown(R.id.main_account)));
        assertEquals("Краснозёрский р-н, СНТ «Рябинка», уч. 112",
                AppHost.waitFor(() -> shown(R.id.main_address).contains("Рябинка") ? shown(R.id.main_address) : null));
        assertTrue(host.server.getState().calls.contains("POST /token/group"));
        // the sections now work on that account: its characteristics
        AppHost.tapTile(main, "Личные данные");
        AppHost.tapTile(AppHost.fragment(main, "tag_account_main_fragment").getView(), R.id.account_recycler_grid,
                "Характеристики лицевого счета");
        View chars = AppHost.fragment(main, "tag_account_characteristics_fragment").getView();
        assertTrue(AppHost.waitFor(() -> AppHost.text(chars).contains("Отапливаемая площадь, м² | 36,0")));
    }

    @Test
    public void anExpiredTokenOnTheSwitchedAccountIsRenewedForThatAccount() {
        AppHost.logInRemembered(main, "10234567", "Sadovaya14");
        AppHost.fragment(main, "tag_main_fragment");
        pick("Дача");
        AppHost.waitFor(() -> "10234590".equals(shown(R.id.main_account)));
        host.server.getState().expireTokens("10234567");

        AppHost.tapTile(main, "Личные данные");
        AppHost.tapTile(AppHost.fragment(main, "tag_account_main_fragment").getView(), R.id.account_recycler_grid,
                "Характеристики лицевого счета");
        View chars = AppHost.fragment(main, "tag_account_characteristics_fragment").getView();
        assertTrue(AppHost.waitFor(() -> AppHost.text(chars).contains("Отапливаемая площадь, м² | 36,0")));
        // logged in again, then a token for the switched account with the new main token
        assertEquals(2, host.server.getState().calls.stream().filter("POST /token/group"::equals).count());
    }

    @Test
    public void anAccountWithPaperReceiptsIsOfferedToRefuseThem() {
        AppHost.logIn(main, "20456781", "Lipa2026");
        pick("Крылова");
        AppHost.waitFor(() -> "20456799".equals(shown(R.id.main_account)));

        // its delivery is paper (0): the main screen shows the offer, and agreeing moves it to the personal account
        View banner = AppHost.popup(R.id.agreement_button_agree).getContentView();
        assertTrue(host.server.getState().calls.contains("GET /api/kvit/refuse-message"));
        banner.findViewById(R.id.agreement_button_agree).performClick();
        AppHost.waitFor(() -> host.server.getState().account("20456799").get("delivery").getAsInt() == 1);
    }
}
