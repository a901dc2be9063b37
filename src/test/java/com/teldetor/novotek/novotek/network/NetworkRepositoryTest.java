package com.teldetor.novotek.novotek.network;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.mvp.model.Question;
import com.teldetor.novotek.novotek.mvp.model.Readout;
import com.teldetor.novotek.novotek.mvp.model.ReadoutSend;
import com.teldetor.novotek.novotek.mvp.model.ResponseAccount;
import com.teldetor.novotek.novotek.mvp.model.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * NetworkRepository, built as the app builds it, against the API server stand-in started on a free
 * loopback port and named by the novatek.server setting.
 */
// A plain Application while NovatekApplication is not yet in the build.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkRepositoryTest {
    private ApiServer server;
    private NetworkRepository repository;

    @Before
    public void setUp() throws Exception {
        server = ApiServer.start(0);
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.getPort());
        Context context = RuntimeEnvironment.getApplication();
        repository = ClientFactory.create(() -> context).get();
    }

    @After
    public void tearDown() {
        System.clearProperty(ServerSetting.PROPERTY);
        server.stop();
    }

    private String login(String account, String password) {
        return repository.loginUser(new User(account, password, "", "", "")).blockingFirst().getToken();
    }

    @Test
    public void loginWithTheRightPasswordGivesATokenForTheAccount() {
        String token = login("10234567", "Sadovaya14");

        assertNotNull(token);
        ResponseAccount account = repository.getAccount(token).blockingFirst();
        assertEquals("10234567", account.getAccount());
        assertEquals("Соколова", account.getLastName());
    }

    @Test
    public void loginWithAWrongPasswordIsTheBadRequestTheLoginScreenReports() {
        try {
            login("10234567", "Sadovaya15");
            fail("a wrong password must not log in");
        } catch (ApiException e) {
            // LoginPresenter shows "Неправильно введён пароль или логин" for exactly this code.
            assertEquals(400, e.getResponse().code());
        }
    }

    @Test
    public void sentReadoutIsInTheReceivedListUntilDeleted() {
        String token = login("10234567", "Sadovaya14");
        ReadoutSend readout = new ReadoutSend();
        readout.setSn("04815162");
        readout.setValue("3456.789");

        assertTrue(repository.sendReadout(token, readout).blockingFirst());
        Readout sent = find(repository.getReadouts(token).blockingFirst(), "3456.789");
        assertNotNull("the sent readout is in meter/readings/received", sent);
        assertEquals("04815162", sent.getCounter());
        assertEquals(1, sent.getCanDelete());

        assertTrue(repository.updateNotificationState(token, sent.getRemoteId()).blockingFirst());
        assertEquals(null, find(repository.getReadouts(token).blockingFirst(), "3456.789"));
    }

    private static Readout find(List<Readout> readouts, String value) {
        for (Readout readout : readouts) {
            if (value.equals(readout.getValue())) {
                return readout;
            }
        }
        return null;
    }

    @Test
    public void questionWithAFileGoesAsOneMultipartRequest() throws Exception {
        String token = login("20456781", "Lipa2026");
        File photo = File.createTempFile("meter-photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3, 4, 5});
        }
        Question question = new Question();
        question.setTypeQuestion(2);
        question.setRegion("Краснозёрск");
        question.setTypeCommunication(1);
        question.setCommunication("79237654321");
        question.setIsReplay(0);
        question.setQuestion("Почему начисление за ноябрь выросло?");
        question.setFile1(photo);

        // An empty answer means the question was accepted.
        assertEquals("", repository.sendQuestion(token, question).blockingFirst());

        JsonObject received = server.getState().questions.get(server.getState().questions.size() - 1);
        assertEquals("20456781", received.get("account").getAsString());
        assertEquals("Почему начисление за ноябрь выросло?", received.get("question").getAsString());
        assertEquals("2", received.get("typeQuestion").getAsString());
        JsonObject file = received.getAsJsonArray("files").get(0).getAsJsonObject();
        assertEquals("file1", file.get("part").getAsString());
        assertEquals(photo.getName(), file.get("name").getAsString());
        assertEquals(8, file.get("size").getAsInt());
    }

    @Test
    public void httpErrorSurfacesAsApiException() {
        try {
            repository.getCounters("expired-or-made-up-token").blockingFirst();
            fail("an unknown token must be refused");
        } catch (ApiException e) {
            assertEquals(401, e.getResponse().code());
        }
    }
}
