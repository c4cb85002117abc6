/*
 * Generic Gson shape shared by the list replies; each subclass fixes T to its own DataBean so Gson
 * can build typed items for data.
 */
package com.mivivan.app.Wrapper;

import java.util.List;

/**
 * The server's list replies: a status, a message and the items, of the type that the subclass
 * names.
 */
public class ResponseWrapper<T> {

    /**
     * Gson sets these private fields directly by name, since there are no setters.
     */
    private boolean status;
    private String message;
    private List<T> data;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<T> getData() {
        return data;
    }
}
