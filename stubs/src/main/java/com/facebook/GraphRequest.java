// Stand-in for the Facebook SDK's GraphRequest. Only the me-request exists: it answers with the
// requested fields (the "fields" parameter, comma separated; id and name when none are asked for)
// taken from the account that came back with the login.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /**
     * Runs the request and hands the answer to the callback.
     */
    public void executeAsync() {
        // Runs synchronously and calls back before returning, whereas the SDK sends the request on
        // a background task, returns that task and calls back later.
        String fields = parameters.getString("fields", "id,name");
        JSONObject object = new JSONObject();
        try {
            for (String field : fields.split(",")) {
                if (accessToken.accountFields.containsKey(field))
                    object.put(field, accessToken.accountFields.getString(field));
            }
        } catch (JSONException e) {
            throw new FacebookException(e.getMessage());
        }
        callback.onCompleted(object, new GraphResponse());
    }
}
