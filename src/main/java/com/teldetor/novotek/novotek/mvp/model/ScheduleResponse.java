/*
 * Gson target for a schedule reply: a status code and a message, plus a list of days. Each day
 * holds its JSON "date" string and a list of interval strings.
 */
package com.teldetor.novotek.novotek.mvp.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScheduleResponse {
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("schedule")
    private List<Schedule> schedule;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Schedule> getSchedule() {
        return schedule;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSchedule(List<Schedule> schedule) {
        this.schedule = schedule;
    }

    /**
     * Declared as an inner, non-static class, so each instance belongs to an enclosing
     * ScheduleResponse. The JSON key "date" is read into the field day.
     */
    public class Schedule {
        @SerializedName("date")
        String day;

        @SerializedName("intervals")
        List<String> intervals;

        public String getDay() {
            return day;
        }

        public List<String> getIntervals() {
            return intervals;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setIntervals(List<String> intervals) {
            this.intervals = intervals;
        }
    }
}
