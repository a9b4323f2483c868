/*
 * onSuccess gets the reply as a map of fields, and onError only a message string, with no
 * exception or code.
 */
package app.listener;

import java.util.Map;

/**
 * Told of the result of a request: its data on success, or the message to show on error.
 */
public interface ResultCallback {
    void onSuccess(Map<String, Object> data);

    void onError(String message);
}
