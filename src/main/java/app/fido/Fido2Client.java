package app.fido;

import clientkeys.ApiKey;

import android.app.Activity;
import android.content.Context;

import api.ApiOptions;
import api.ApiSettings;
import api.GoogleApi;

import app.support.VariantHolder;

import clientbuilders.ClientBuilder;

public final class Fido2Client extends GoogleApi {
    public static final VariantHolder API;

    static {
        ApiKey clientKey = new ApiKey(24);
        // Created once when the class loads and shared by every client built with it as the api
        // argument.
        API = new VariantHolder("Fido.FIDO2_API", new ClientBuilder(7), clientKey);
    }

    public Fido2Client(Context context, Activity activity, VariantHolder api, ApiOptions options, ApiSettings settings) {
        super(context, activity, api, options, settings);
    }
}
