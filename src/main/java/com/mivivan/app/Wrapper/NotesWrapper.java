/*
 * Gson model of the notes reply, nested two levels deep: each DataBean is a chapter with its name
 * and a list of NotesBean, and each NotesBean is a note title with its PDF URL. NotesAdapter2
 * shows the chapters as groups and the notes as children, and counts the children with
 * getNotes().size().
 */
package com.mivivan.app.Wrapper;

import java.util.List;

/**
 * Reply of batches/get_notes: the chapters of a subject, each with its notes as PDF links.
 */
public class NotesWrapper extends ResponseWrapper<NotesWrapper.DataBean> {

    public static class DataBean {

        private String chapter_name;
        private List<NotesBean> notes;

        public String getChapter_name() {
            return chapter_name;
        }

        public List<NotesBean> getNotes() {
            return notes;
        }

        public static class NotesBean {

            private String title;
            private String pdf_url;

            public String getTitle() {
                return title;
            }

            public String getPdf_url() {
                return pdf_url;
            }
        }
    }
}
