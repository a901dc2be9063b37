/*
 * Checks and sends a user question with up to five attached files, and fills in the user's contact
 * details. submitQuestion validates in a fixed order: total file size, region, contact, reply
 * method and question text. Each check marks its field on the view, and the first failure stops
 * the rest. Only a fully valid question reaches sendQuestion, which posts it with the current
 * user's token. After a 401 with a remembered password, updateUser gets the question so
 * onUserUpdated can send it again.
 */
package com.teldetor.novotek.novotek.presenter.notification;

import android.app.Activity;

import com.teldetor.novotek.novotek.di.ViewDependencies;
import com.teldetor.novotek.novotek.exception.ApiException;
import com.teldetor.novotek.novotek.base.presenter.BasePresenter;
import com.teldetor.novotek.novotek.ui.mvp.alerts.AlertActionView;
import com.teldetor.novotek.novotek.mvp.model.Question;
import com.teldetor.novotek.novotek.mvp.model.User;

import java.util.concurrent.TimeoutException;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class QuestionPresenter extends BasePresenter<AlertActionView> {

    public QuestionPresenter(ViewDependencies viewDependencies, Activity activity) {
        super(viewDependencies, activity);
    }

    /**
     * Type 0 shows the stored phone and type 1 the stored email from the profile; any other type
     * shows nothing.
     */
    public void showContactInfo(int communicationType) {
        User user = dependencies.getUserDataBase().getUserProfile();
        if (communicationType == 0) {
            String phoneValue = user.getPhone();
            getView().showContact(phoneValue);
        } else if (communicationType == 1) {
            String emailValue = user.getEmail();
            getView().showContact(emailValue);
        }
    }

    public void submitQuestion(Question question) {
        // Adds up the lengths of whichever of the five files are set; missing files add nothing,
        // so a question without attachments totals 0.
        long fileCacheSize = 0;
        if (question.getFile1() != null) {
            fileCacheSize = fileCacheSize + question.getFile1().length();
        }
        if (question.getFile2() != null) {
            fileCacheSize = fileCacheSize + question.getFile2().length();
        }
        if (question.getFile3() != null) {
            fileCacheSize = fileCacheSize + question.getFile3().length();
        }
        if (question.getFile4() != null) {
            fileCacheSize = fileCacheSize + question.getFile4().length();
        }
        if (question.getFile5() != null) {
            fileCacheSize = fileCacheSize + question.getFile5().length();
        }
        // The limit compares mebibytes after two divisions by 1024. Files totalling 20,447,232
        // bytes give 19968 KB and exactly 19.5 MB, which is not greater than 19.5 and passes; one
        // more byte fails.
        float fileCacheSizeKb = fileCacheSize / 1024f;
        float fileCacheSizeMb = fileCacheSizeKb / 1024f;
        if (fileCacheSizeMb > 19.5) {
            getView().showError("Общий размер файлов не должен превышать 20 МБ");
            return;
        }
        // The first argument of showAlertActionState picks the field: 0 region, 1 contact, 2 reply
        // method, 3 question text. true marks the field as invalid and false clears the mark.
        // Fields after the first failure keep their previous state.
        if (question.getRegion().isEmpty()) {
            getView().showError("Введите регион");
            getView().showAlertActionState(0, true);
            return;
        } else {
            getView().showAlertActionState(0, false);
        }
        // Communication type 3 skips the contact check. Type 1 needs exactly 11 characters, and
        // any other type only needs the contact to be non-empty.
        if (question.getTypeCommunication() != 3) {
            if (question.getCommunication().isEmpty()) {
                getView().showError("Введите контактные данные");
                getView().showAlertActionState(1, true);
                return;
            } else if (question.getTypeCommunication() == 1) {
                if (question.getCommunication().length() != 11) {
                    getView().showError("Введите номер телефона полностью");
                    getView().showAlertActionState(1, true);
                    return;
                } else {
                    getView().showAlertActionState(1, false);
                }
            } else {
                getView().showAlertActionState(1, false);
            }
        } else {
            getView().showAlertActionState(1, false);
        }
        // A reply method is required only when isReplay is 1.
        if (question.getIsReplay() == 1) {
            if (question.getReplayCommunication().isEmpty()) {
                getView().showError("Введите способ обращения");
                getView().showAlertActionState(2, true);
                return;
            } else {
                getView().showAlertActionState(2, false);
            }
        } else {
            getView().showAlertActionState(2, false);
        }
        if (question.getQuestion().isEmpty()) {
            getView().showError("Введите вопрос");
            getView().showAlertActionState(3, true);
            return;
        } else {
            getView().showAlertActionState(3, false);
        }
        // When isReplay is 0, any reply method the user typed is cleared so it is not sent.
        if (question.getIsReplay() == 0) {
            question.setReplayCommunication(null);
        }
        sendQuestion(question);
    }

    private void sendQuestion(Question question) {
        if (!dependencies.getFileNetwork().isConnected()) {
            getView().showError("Нет соединения с сетью");
            return;
        }
        User user = dependencies.getUserDataBase().getCurrentUser();
        dependencies.getFileNetwork().showProgressDialog(activity, "Ожидайте отправки сообщения", cancelListener);
        compositeDisposable.add(dependencies.getNetwork().sendQuestion(user.getSelectedToken(), question)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(details -> {
                    dependencies.getFileNetwork().hideProgressDialog();
                    // An empty response string means success: the view is told and showProgress is
                    // called. Any non-empty string is shown as the server's error text.
                    if (details.isEmpty()) {
                        getView().showError("Сообщение отправлено");
                        getView().showProgress();
                    } else {
                        getView().showError(details);
                    }
                }, e -> {
                    dependencies.getFileNetwork().hideProgressDialog();
                    if ((e instanceof ApiException) && (((ApiException) e).getResponse().code() == 401)) {
                        if (!user.isFlagRememberPassword()) {
                            dependencies.getUserDataBase().deleteUser();
                            getView().hideProgress();
                            return;
                        } else {
                            // The question is passed on so that onUserUpdated can send it again
                            // unchanged, skipping validation.
                            updateUser(user, question);
                        }
                    } else {
                        if (e instanceof TimeoutException) {
                            getView().showError("Превышено время ожидания ответа от сервера");
                        } else
                            getView().showError("Произошла ошибка при отправке сообщения");
                    }
                }));
    }

    @Override
    protected void onUserUpdated(User updateUser, Object... param) {
        sendQuestion((Question) param[0]);
    }
}
