/*
 * A contract for a schedule screen with four outputs: ScheduleResponse.Schedule entries, Operation
 * entries, an informational message, or an error message.
 */
package com.teldetor.novotek.novotek.ui.mvp.schedule;

import com.teldetor.novotek.novotek.mvp.model.Operation;
import com.teldetor.novotek.novotek.mvp.model.ScheduleResponse;
import com.teldetor.novotek.novotek.ui.mvp.BaseView;

import java.util.List;

public interface ScheduleView extends BaseView {
    void showSchedules(List<ScheduleResponse.Schedule> scheduleList);
    void showOperations(List<Operation> operationList);
    void showScheduleMessage(String message);
    void showScheduleError(String message);
}
