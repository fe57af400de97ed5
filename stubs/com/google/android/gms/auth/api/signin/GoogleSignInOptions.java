// Stand-in for the Play services sign-in options: a list of scopes, kept as JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GoogleSignInOptions {
    private final List<String> scopes;

    public GoogleSignInOptions(String... scopes) {
        this.scopes = Arrays.asList(scopes);
    }

    /** The options as JSON. */
    public String h() {
        try {
            return new JSONObject().put("scopes", new JSONArray(scopes)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Parses the JSON that h() gives. */
    public static GoogleSignInOptions a(String json) throws JSONException {
        JSONArray array = new JSONObject(json).getJSONArray("scopes");
        List<String> scopes = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            scopes.add(array.getString(i));
        }
        return new GoogleSignInOptions(scopes.toArray(new String[0]));
    }
}
