/*
 * Tests the offline cache by building DataRepository from the generated Dagger factories, each
 * store created over one shared RealmInitializer provider. The tests then save and read back
 * counters, notifications and punkts. DoubleCheck.provider caches the initializer, as a scoped
 * binding would, so every store works on the same instance. setUp also saves empty counter and
 * notification lists so each test starts without rows from an earlier one.
 */
package com.teldetor.novotek.novotek.di.repository;

import android.content.Context;

import com.teldetor.novotek.novotek.mvp.model.Counter;
import com.teldetor.novotek.novotek.mvp.model.Notification;
import com.teldetor.novotek.novotek.mvp.model.Punkt;
import com.teldetor.novotek.novotek.repository.CharactersRepositoryFactory;
import com.teldetor.novotek.novotek.repository.CharactersStoreProvider;
import com.teldetor.novotek.novotek.repository.ChargesRepositoryFactory;
import com.teldetor.novotek.novotek.repository.ManagementRepositoryProvider;
import com.teldetor.novotek.novotek.repository.ManagementSourceProvider;
import com.teldetor.novotek.novotek.repository.MovementRepositoryProvider;
import com.teldetor.novotek.novotek.repository.NewsRepositoryProvider;
import com.teldetor.novotek.novotek.repository.NotificationRepositoryProvider;
import com.teldetor.novotek.novotek.repository.PaymentRepositoryProvider;
import com.teldetor.novotek.novotek.repository.PunktRepositoryProvider;
import com.teldetor.novotek.novotek.repository.ReadoutAcceptedStoreProvider;
import com.teldetor.novotek.novotek.repository.ReadoutStoreProvider;
import com.teldetor.novotek.novotek.repository.TariffStoreFactory;
import com.teldetor.novotek.novotek.repository.TemperatureRepositoryFactory;
import com.teldetor.novotek.novotek.repository.UchastokRepositoryFactory;
import com.teldetor.novotek.novotek.repository.UserRepositoryFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

import static org.junit.Assert.assertEquals;

/**
 * The offline cache: DataRepository over the Realm stores, wired as DaggerAppComponent wires them.
 */
@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {
    /**
     * One cached provider handed to every store factory below.
     */
    private Provider<RealmInitializer> realm;
    private DataRepository repository;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        realm = DoubleCheck.provider(RealmInitializerFactory.create(() -> context));
        // Factory arguments are positional and must follow the order DataRepositoryFactory.create
        // declares; get() then builds the repository.
        repository = DataRepositoryFactory.create(TariffStoreFactory.create(realm), TemperatureRepositoryFactory.create(realm),
                NotificationRepositoryProvider.create(realm), ManagementSourceProvider.create(realm), PaymentRepositoryProvider.create(realm),
                UserRepositoryFactory.create(realm), CharactersRepositoryFactory.create(realm), ChargesRepositoryFactory.create(realm),
                MovementRepositoryProvider.create(realm), UchastokRepositoryFactory.create(realm), NewsRepositoryProvider.create(realm),
                ReadoutAcceptedStoreProvider.create(realm), ReadoutStoreProvider.create(realm), CharactersStoreProvider.create(realm),
                PunktRepositoryProvider.create(realm), ManagementRepositoryProvider.create(realm)).get();
        // Emptying these relies on a save replacing the whole stored set, which the first test
        // checks for counters.
        repository.saveCounters(Collections.<Counter>emptyList());
        repository.saveNotifications(Collections.<Notification>emptyList());
    }

    @Test
    public void savedCountersAreReadBackAndReplacedByTheNextSave() {
        repository.saveCounters(Arrays.asList(new Counter("1001", "Холодная вода", "01.01.2027", 12.5),
                new Counter("1002", "Электричество", "01.06.2028", 340.0)));

        List<Counter> counters = repository.getCounters();
        assertEquals(2, counters.size());
        assertEquals("1001", counters.get(0).getSn());
        assertEquals("Холодная вода", counters.get(0).getName());
        assertEquals("01.01.2027", counters.get(0).getDatePov());
        // lastVal is a double compared with zero tolerance, so the stored value must come back
        // exact.
        assertEquals(340.0, counters.get(1).getLastVal(), 0.0);

        // A second save replaces the first rather than adding to it: one row is left, with the new
        // serial.
        repository.saveCounters(Collections.singletonList(new Counter("2001", "Газ", "01.03.2026", 7.0)));
        assertEquals(1, repository.getCounters().size());
        assertEquals("2001", repository.getCounters().get(0).getSn());
    }

    @Test
    public void removeNotificationsDeletesTheGivenIds() {
        repository.saveNotifications(notifications(1, 2, 3));

        // Only the passed Notification's id is used to match. Its text and date are null, yet id 2
        // is still removed.
        repository.removeNotifications(Collections.singletonList(new Notification(2, null, null, 0)));

        // The remaining ids keep their saved order.
        assertEquals(Arrays.asList(1, 3), ids(repository.getNotifications()));
    }

    @Test
    public void eachPunktCodeKeepsItsOwnList() {
        // The second argument is a code that partitions the rows: id 1 exists under both code 0
        // and code 1 with different names.
        repository.savePunkts(Arrays.asList(punkt(1, "Центральный"), punkt(2, "Северный")), 0);
        repository.savePunkts(Arrays.asList(punkt(1, "Южный"), punkt(3, "Западный")), 1);

        assertEquals(Arrays.asList("Центральный", "Северный"), names(repository.getPunkts(0)));
        assertEquals(Arrays.asList("Южный", "Западный"), names(repository.getPunkts(1)));

        // A later list for a code updates that code's rows only.
        repository.savePunkts(Collections.singletonList(punkt(2, "Северный-2")), 0);
        // Id 2 under code 0 is renamed and id 1 is kept, so a save for a code updates matching ids
        // without dropping the others in that code.
        assertEquals(Arrays.asList("Центральный", "Северный-2"), names(repository.getPunkts(0)));
        assertEquals(Arrays.asList("Южный", "Западный"), names(repository.getPunkts(1)));
    }

    private static List<Notification> notifications(int... ids) {
        List<Notification> list = new ArrayList<>();
        for (int id : ids) {
            // Each notification gets text built from its id and the same fixed date.
            list.add(new Notification(id, "Уведомление " + id, "01.02.2025", 0));
        }
        return list;
    }

    private static List<Integer> ids(List<Notification> notifications) {
        List<Integer> ids = new ArrayList<>();
        for (Notification notification : notifications) {
            ids.add(notification.getId());
        }
        return ids;
    }

    private static Punkt punkt(int id, String name) {
        Punkt punkt = new Punkt();
        punkt.setId(id);
        punkt.setName(name);
        // The text is derived from the id, so each punkt in a test differs in every field the test
        // sets.
        punkt.setText("Адрес " + id);
        return punkt;
    }

    private static List<String> names(List<Punkt> punkts) {
        List<String> names = new ArrayList<>();
        for (Punkt punkt : punkts) {
            names.add(punkt.getName());
        }
        return names;
    }
}
