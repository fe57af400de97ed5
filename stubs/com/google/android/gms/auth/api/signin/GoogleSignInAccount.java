// Stand-in for the Play services signed-in account: an id and an email, kept as JSON.
package com.google.android.gms.auth.api.signin;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInAccount {
    private final String id;
    private final String email;

    public GoogleSignInAccount(String id, String email) {
        this.id = id;
        this.email = email;
    }

    /** The key the account is stored under. */
    public String j() {
        return id;
    }

    /** The account as JSON. */
    public String l() {
        try {
            return new JSONObject().put("id", id).put("email", email).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Parses the JSON that l() gives. */
    public static GoogleSignInAccount a(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        return new GoogleSignInAccount(object.getString("id"), object.getString("email"));
    }
}
