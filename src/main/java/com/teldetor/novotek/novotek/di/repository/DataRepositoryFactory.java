/*
 * Dagger-style factory that builds a DataRepository from sixteen providers, one per store type.
 * The constructor only keeps the providers, and nothing is resolved then. Each get call asks all
 * sixteen providers for a value, in the constructor's order, and passes them to a new
 * DataRepository. Whether the stores are shared across calls depends on how each provider is
 * scoped. The static create overloads let callers either build the repository from ready instances
 * or build a factory from providers.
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
import com.teldetor.novotek.novotek.repository.TariffStore;
import com.teldetor.novotek.novotek.repository.TemperatureRepository;
import com.teldetor.novotek.novotek.repository.UchastokRepository;
import com.teldetor.novotek.novotek.repository.UserRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DataRepositoryFactory implements Factory<DataRepository> {
    /**
     * One provider per DataRepository constructor parameter, in the same order. userRepository and
     * uchastokRepository are kept and resolved like the rest, even though DataRepository does not
     * store what they return.
     */
    private final Provider<TariffStore> tariffStore;
    private final Provider<TemperatureRepository> temperatureRepository;
    private final Provider<NotificationRepository> notificationRepository;
    private final Provider<CounterRepository> counterRepository;
    private final Provider<PaymentRepository> paymentRepository;
    private final Provider<UserRepository> userRepository;
    private final Provider<CharactersRepository> charactersRepository;
    private final Provider<ChargesRepository> chargesRepository;
    private final Provider<MovementRepository> movementRepository;
    private final Provider<UchastokRepository> uchastokRepository;
    private final Provider<NewsRepository> newsRepository;
    private final Provider<ReadoutAcceptedStore> readoutAcceptedStore;
    private final Provider<ReadoutStore> readoutStore;
    private final Provider<PunktRepositoryAlt> punktRepositoryAlt;
    private final Provider<PunktRepository> punktRepository;
    private final Provider<ManagementRepository> managementRepository;

    /**
     * Stores each provider unchanged. Since every parameter type is distinct, a swapped argument
     * fails to compile rather than sending a store to the wrong field.
     */
    public DataRepositoryFactory(Provider<TariffStore> tariffStoreProvider,
                                 Provider<TemperatureRepository> temperatureRepositoryProvider,
                                 Provider<NotificationRepository> notificationRepositoryProvider,
                                 Provider<CounterRepository> counterRepositoryProvider,
                                 Provider<PaymentRepository> paymentRepositoryProvider,
                                 Provider<UserRepository> userRepositoryProvider,
                                 Provider<CharactersRepository> charactersRepositoryProvider,
                                 Provider<ChargesRepository> chargesRepositoryProvider,
                                 Provider<MovementRepository> movementRepositoryProvider,
                                 Provider<UchastokRepository> uchastokRepositoryProvider,
                                 Provider<NewsRepository> newsRepositoryProvider,
                                 Provider<ReadoutAcceptedStore> readoutAcceptedStoreProvider,
                                 Provider<ReadoutStore> readoutStoreProvider,
                                 Provider<PunktRepositoryAlt> punktRepositoryAltProvider,
                                 Provider<PunktRepository> punktRepositoryProvider,
                                 Provider<ManagementRepository> managementRepositoryProvider) {
        this.tariffStore = tariffStoreProvider;
        this.temperatureRepository = temperatureRepositoryProvider;
        this.notificationRepository = notificationRepositoryProvider;
        this.counterRepository = counterRepositoryProvider;
        this.paymentRepository = paymentRepositoryProvider;
        this.userRepository = userRepositoryProvider;
        this.charactersRepository = charactersRepositoryProvider;
        this.chargesRepository = chargesRepositoryProvider;
        this.movementRepository = movementRepositoryProvider;
        this.uchastokRepository = uchastokRepositoryProvider;
        this.newsRepository = newsRepositoryProvider;
        this.readoutAcceptedStore = readoutAcceptedStoreProvider;
        this.readoutStore = readoutStoreProvider;
        this.punktRepositoryAlt = punktRepositoryAltProvider;
        this.punktRepository = punktRepositoryProvider;
        this.managementRepository = managementRepositoryProvider;
    }

    /**
     * Builds a DataRepository from ready instances, passing them straight through in parameter
     * order. PunktRepositoryAlt comes before PunktRepository here, and DataRepository maps the
     * first to userCode 0 and the second to every other code, so keeping this order keeps that
     * mapping. The user and uchastok arguments must still be supplied because the constructor
     * requires them.
     */
    public static DataRepository create(TariffStore tariffStore,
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
        return new DataRepository(tariffStore, temperatureRepository, notificationRepository, counterRepository, paymentRepository, userRepository,
                charactersRepository, chargesRepository, movementRepository, uchastokRepository, newsRepository, readoutAcceptedStore, readoutStore,
                punktRepositoryAlt, punktRepository, managementRepository);
    }

    /**
     * Wraps the providers in a new factory without calling any of them; the first value is
     * requested only when get runs.
     */
    public static DataRepositoryFactory create(Provider<TariffStore> tariffStoreProvider,
                                               Provider<TemperatureRepository> temperatureRepositoryProvider,
                                               Provider<NotificationRepository> notificationRepositoryProvider,
                                               Provider<CounterRepository> counterRepositoryProvider,
                                               Provider<PaymentRepository> paymentRepositoryProvider,
                                               Provider<UserRepository> userRepositoryProvider,
                                               Provider<CharactersRepository> charactersRepositoryProvider,
                                               Provider<ChargesRepository> chargesRepositoryProvider,
                                               Provider<MovementRepository> movementRepositoryProvider,
                                               Provider<UchastokRepository> uchastokRepositoryProvider,
                                               Provider<NewsRepository> newsRepositoryProvider,
                                               Provider<ReadoutAcceptedStore> readoutAcceptedStoreProvider,
                                               Provider<ReadoutStore> readoutStoreProvider,
                                               Provider<PunktRepositoryAlt> punktRepositoryAltProvider,
                                               Provider<PunktRepository> punktRepositoryProvider,
                                               Provider<ManagementRepository> managementRepositoryProvider) {
        return new DataRepositoryFactory(tariffStoreProvider, temperatureRepositoryProvider, notificationRepositoryProvider,
                counterRepositoryProvider, paymentRepositoryProvider, userRepositoryProvider, charactersRepositoryProvider, chargesRepositoryProvider,
                movementRepositoryProvider, uchastokRepositoryProvider, newsRepositoryProvider, readoutAcceptedStoreProvider, readoutStoreProvider,
                punktRepositoryAltProvider, punktRepositoryProvider, managementRepositoryProvider);
    }

    @Override
    public DataRepository get() {
        // Calls every provider's get on each invocation, including the user and uchastok
        // providers, so their construction or lookup runs even though DataRepository discards
        // them. A provider that throws stops the whole build, and no DataRepository is returned.
        return create(tariffStore.get(), temperatureRepository.get(), notificationRepository.get(), counterRepository.get(), paymentRepository.get(),
                userRepository.get(), charactersRepository.get(), chargesRepository.get(), movementRepository.get(), uchastokRepository.get(),
                newsRepository.get(), readoutAcceptedStore.get(), readoutStore.get(), punktRepositoryAlt.get(), punktRepository.get(),
                managementRepository.get());
    }
}
