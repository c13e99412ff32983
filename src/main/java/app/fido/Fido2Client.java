package app.fido;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import clientbuilders.ClientBuilder;

public final class Fido2Client extends GoogleApi {
    public static final Api API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        // Created once when the class loads and shared by every client built with it as the api
        // argument.
        API = new Api("Fido.FIDO2_API", new ClientBuilder(7), clientKey);
    }

    /** GoogleApi takes an activity only in place of the context, so the context is used here. */
    public Fido2Client(Context context, Activity activity, Api api, Api.ApiOptions options, GoogleApi.Settings settings) {
        super(context, api, options, settings);
    }
}
