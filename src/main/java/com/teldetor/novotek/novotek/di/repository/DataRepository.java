/*
 * Gives presenters one entry point to locally stored models, each held in its own Repository. Read
 * methods hand a select query object to query. Save methods first hand a second query object to
 * apply and then addAll the new list, so the apply step always runs before the insert. Punkt data
 * is split between two stores chosen by a userCode, and notifications also have update-based
 * paths. The user and uchastok repositories reach the constructor but are not kept.
 */
package com.teldetor.novotek.novotek.di.repository;

import com.teldetor.novotek.novotek.repository.CharactersRepository;
import com.teldetor.novotek.novotek.repository.ChargesRepository;
import com.teldetor.novotek.novotek.repository.CounterRepository;
import com.teldetor.novotek.novotek.repository.ManagementRepository;
import com.teldetor.novotek.novotek.repository.MovementRepository;
import com.teldetor.novotek.novotek.repository.NewsRepository;
import com.teldetor.novotek.novotek.repository.NotificationRepository;
import com.teldetor.novotek.novotek.repository.PaymentRepository;
import com.teldetor.novotek.novotek.repository.PunktRepository;
import com.teldetor.novotek.novotek.repository.PunktRepositoryAlt;
import com.teldetor.novotek.novotek.repository.ReadoutAcceptedStore;
import com.teldetor.novotek.novotek.repository.ReadoutStore;
import com.teldetor.novotek.novotek.repository.Repository;
import com.teldetor.novotek.novotek.repository.TariffStore;
import com.teldetor.novotek.novotek.repository.TemperatureRepository;
import com.teldetor.novotek.novotek.repository.UchastokRepository;
import com.teldetor.novotek.novotek.repository.UserRepository;
import com.teldetor.novotek.novotek.storage.query.characters.AllCharactersQuery;
import com.teldetor.novotek.novotek.storage.query.characters.SelectAllCharactersQuery;
import com.teldetor.novotek.novotek.data.repository.realm.charges.ChargesFetchAll;
import com.teldetor.novotek.novotek.data.repository.realm.charges.ChargesSelectAll;
import com.teldetor.novotek.novotek.data.repository.realm.counter.CounterFetchAll;
import com.teldetor.novotek.novotek.data.repository.realm.counter.CounterSelectAll;
import com.teldetor.novotek.novotek.data.repository.realm.management.ManagementFetchAll;
import com.teldetor.novotek.novotek.data.repository.realm.management.ManagementSelectAll;
import com.teldetor.novotek.novotek.data.repository.realm.movement.MovementFetchAll;
import com.teldetor.novotek.novotek.data.repository.realm.movement.MovementSelectAll;
import com.teldetor.novotek.novotek.data.repository.realm.news.NewsFetchAll;
import com.teldetor.novotek.novotek.data.repository.realm.news.NewsSelectAll;
import com.teldetor.novotek.novotek.data.repository.realm.notification.NotificationFetchAll;
import com.teldetor.novotek.novotek.data.repository.realm.notification.NotificationFetchByIds;
import com.teldetor.novotek.novotek.data.repository.realm.notification.NotificationSelectAll;
import com.teldetor.novotek.novotek.data.repository.realm.payment.PaymentFetchAll;
import com.teldetor.novotek.novotek.data.repository.realm.payment.PaymentSelectAll;
import com.teldetor.novotek.novotek.data.repository.realm.punkt.PunktSelectAll;
import com.teldetor.novotek.novotek.data.repository.realm.readout.ReadoutFetchAll;
import com.teldetor.novotek.novotek.data.repository.realm.readout.ReadoutSelectAll;
import com.teldetor.novotek.novotek.data.readoutaccepted.ReadoutAcceptedRemoveAll;
import com.teldetor.novotek.novotek.data.readoutaccepted.ReadoutAcceptedSelectAll;
import com.teldetor.novotek.novotek.data.tariff.TariffRemoveAll;
import com.teldetor.novotek.novotek.data.tariff.TariffSelectAll;
import com.teldetor.novotek.novotek.data.temperature.TemperatureRemoveAll;
import com.teldetor.novotek.novotek.mvp.model.Characters;
import com.teldetor.novotek.novotek.mvp.model.Charges;
import com.teldetor.novotek.novotek.mvp.model.Counter;
import com.teldetor.novotek.novotek.mvp.model.Management;
import com.teldetor.novotek.novotek.mvp.model.Movement;
import com.teldetor.novotek.novotek.mvp.model.News;
import com.teldetor.novotek.novotek.mvp.model.Notification;
import com.teldetor.novotek.novotek.mvp.model.Payment;
import com.teldetor.novotek.novotek.mvp.model.Punkt;
import com.teldetor.novotek.novotek.mvp.model.Readout;
import com.teldetor.novotek.novotek.mvp.model.ReadoutAccepted;
import com.teldetor.novotek.novotek.mvp.model.Tariff;
import com.teldetor.novotek.novotek.mvp.model.Temperature;

import java.util.ArrayList;
import java.util.List;

public class DataRepository {
    /**
     * Every field is typed as Repository<T>, so only query, apply, add, addAll, update and
     * updateAll are called here, whatever store class fills it.
     */
    private final Repository<Tariff> tariffs;
    private final Repository<Temperature> temperatures;
    private final Repository<Notification> notifications;
    private final Repository<Counter> counters;
    private final Repository<Payment> payments;
    private final Repository<News> news;
    private final Repository<Characters> characters;
    private final Repository<Charges> charges;
    private final Repository<Movement> movements;
    private final Repository<ReadoutAccepted> readoutsAccepted;
    private final Repository<Readout> readouts;
    private final Repository<Management> managements;
    /**
     * punktsFirst serves userCode 0 and punktsSecond every other code, in both getPunkts and
     * savePunkts.
     */
    private final Repository<Punkt> punktsFirst;
    private final Repository<Punkt> punktsSecond;

    /**
     * userRepository and uchastokRepository are accepted but never stored, so nothing here reads
     * User or Uchastok rows. PunktRepositoryAlt goes to punktsFirst and PunktRepository to
     * punktsSecond; swapping those two assignments would swap which user codes see which data.
     */
    public DataRepository(TariffStore tariffStore,
                          TemperatureRepository temperatureRepository,
                          NotificationRepository notificationRepository,
                          CounterRepository counterRepository,
                          PaymentRepository paymentRepository,
                          UserRepository userRepository,
                          CharactersRepository charactersRepository,
                          ChargesRepository chargesRepository,
                          MovementRepository movementRepository,
                          UchastokRepository uchastokRepository,
                          NewsRepository newsRepository,
                          ReadoutAcceptedStore readoutAcceptedStore,
                          ReadoutStore readoutStore,
                          PunktRepositoryAlt punktRepositoryAlt,
                          PunktRepository punktRepository,
                          ManagementRepository managementRepository) {
        movements = movementRepository;
        managements = managementRepository;
        charges = chargesRepository;
        characters = charactersRepository;
        counters = counterRepository;
        notifications = notificationRepository;
        tariffs = tariffStore;
        temperatures = temperatureRepository;
        payments = paymentRepository;
        news = newsRepository;
        readoutsAccepted = readoutAcceptedStore;
        readouts = readoutStore;
        punktsFirst = punktRepositoryAlt;
        punktsSecond = punktRepository;
    }

    /**
     * The raw cast needs the store's query to return an ArrayList; any other List type fails with
     * ClassCastException. userCode 0 reads punktsFirst, while 5 or -1 read punktsSecond.
     */
    public ArrayList<Punkt> getPunkts(int userCode) {
        if (userCode == 0) {
            return (ArrayList) punktsFirst.query(new PunktSelectAll());
        } else {
            return (ArrayList) punktsSecond.query(new PunktSelectAll());
        }
    }

    public List<Characters> getCharacters() {
        return characters.query(new SelectAllCharactersQuery());
    }

    /**
     * AllCharactersQuery goes to apply before addAll; if addAll throws, the apply step has already
     * run and is not undone here.
     */
    public void saveCharacters(List<Characters> charactersList) {
        characters.apply(new AllCharactersQuery());
        characters.addAll(charactersList);
    }

    /**
     * Unlike the list save methods, no apply step runs first; updateAll gets the list directly
     * from the chosen store.
     */
    public void savePunkts(List<Punkt> punktList, int userCode) {
        if (userCode == 0) {
            punktsFirst.updateAll(punktList);
        } else {
            punktsSecond.updateAll(punktList);
        }
    }

    /**
     * Runs NewsFetchAll through apply, as the save methods do with their own queries, then adds
     * this single item. Whatever apply does to stored news therefore happens on every call.
     */
    public void addNews(News item) {
        news.apply(new NewsFetchAll());
        news.add(item);
    }

    /**
     * Uses update rather than apply-then-add, so existing notifications are not passed through
     * apply here.
     */
    public void addNotification(Notification notification) {
        notifications.update(notification);
    }

    /**
     * Each getter passes its select query to query and returns that result as a List.
     */
    public List<Charges> getCharges() {
        return charges.query(new ChargesSelectAll());
    }

    public void saveCharges(List<Charges> chargesList) {
        charges.apply(new ChargesFetchAll());
        charges.addAll(chargesList);
    }

    public List<Counter> getCounters() {
        return counters.query(new CounterSelectAll());
    }

    public void saveCounters(List<Counter> counterList) {
        counters.apply(new CounterFetchAll());
        counters.addAll(counterList);
    }

    public List<Management> getManagements() {
        return managements.query(new ManagementSelectAll());
    }

    public void saveManagements(List<Management> managementList) {
        managements.apply(new ManagementFetchAll());
        managements.addAll(managementList);
    }

    public List<Movement> getMovements() {
        return movements.query(new MovementSelectAll());
    }

    public void saveMovements(List<Movement> movementList) {
        movements.apply(new MovementFetchAll());
        movements.addAll(movementList);
    }

    public List<News> getNews() {
        return news.query(new NewsSelectAll());
    }

    /**
     * Alias of getNews with the same result.
     */
    public List<News> getNewsList() { return getNews(); }

    public void saveNotifications(List<Notification> notificationList) {
        notifications.apply(new NotificationFetchAll());
        notifications.addAll(notificationList);
    }

    public List<Notification> getNotifications() {
        return notifications.query(new NotificationSelectAll());
    }

    public void savePayments(List<Payment> paymentList) {
        payments.apply(new PaymentFetchAll());
        payments.addAll(paymentList);
    }

    public List<Payment> getPayments() {
        return payments.query(new PaymentSelectAll());
    }

    public void saveReadouts(List<Readout> readoutList) {
        readouts.apply(new ReadoutFetchAll());
        readouts.addAll(readoutList);
    }

    public List<Readout> getReadouts() {
        return readouts.query(new ReadoutSelectAll());
    }

    /**
     * ReadoutAcceptedRemoveAll selects every ReadoutAccepted row; what apply then does with them
     * is up to the store.
     */
    public void saveReadoutsAccepted(List<ReadoutAccepted> readoutList) {
        readoutsAccepted.apply(new ReadoutAcceptedRemoveAll());
        readoutsAccepted.addAll(readoutList);
    }

    /**
     * ReadoutAcceptedSelectAll runs the same findAll as the remove query; the two differ only in
     * their AppException key and code.
     */
    public List<ReadoutAccepted> getReadoutsAccepted() {
        return readoutsAccepted.query(new ReadoutAcceptedSelectAll());
    }

    public void saveTariffs(List<Tariff> tariffList) {
        tariffs.apply(new TariffRemoveAll());
        tariffs.addAll(tariffList);
    }

    public List<Tariff> getTariffs() {
        return tariffs.query(new TariffSelectAll());
    }

    public void saveTemperatures(List<Temperature> temperatureList) {
        temperatures.apply(new TemperatureRemoveAll());
        temperatures.addAll(temperatureList);
    }

    /**
     * TemperatureRemoveAll goes to query, not apply. Its query is a plain findAll, so this returns
     * every stored Temperature, and failures surface as AppException code 301.
     */
    public List<Temperature> getTemperatures() {
        return temperatures.query(new TemperatureRemoveAll());
    }

    /**
     * The list is passed into NotificationFetchByIds and run through apply, which deletes the
     * stored rows with these ids. There is no addAll step here.
     */
    public void removeNotifications(List<Notification> notificationList) {
        notifications.apply(new NotificationFetchByIds(notificationList));
    }

    /**
     * Calls updateAll with the whole list and no apply step first, as savePunkts does.
     */
    public void replaceNotifications(List<Notification> notificationList) {
        notifications.updateAll(notificationList);
    }
}
