/*
 * Gson model of the running-batches reply. Each DataBean is one batch: its name titles a group in
 * BatchesAdapter, and its subject, start date, timing and faculty fill that group's four detail
 * rows in that order. All fields are strings filled from JSON keys with the same names, so dates
 * and times appear exactly as the server sends them.
 */
package com.mivivan.app.Wrapper;

/**
 * Reply of batches/get_running_batch: the running batches for the user's subjects and class.
 */
public class RunningBatchesWrapper extends ResponseWrapper<RunningBatchesWrapper.DataBean> {

    public static class DataBean {

        private String batch_name;
        private String subject;
        private String start_date;
        private String timing;
        private String faculty;

        public String getBatch_name() {
            return batch_name;
        }

        public String getSubject() {
            return subject;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getTiming() {
            return timing;
        }

        public String getFaculty() {
            return faculty;
        }
    }
}
