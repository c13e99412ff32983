package clientbuilders;

import com.google.android.gms.common.api.Api;

/**
 * Builds the client of a Play services API; kind 7 is the FIDO2 API's. The FIDO2 service's client
 * is not rebuilt here (a sign-in service), so building one fails as the base builder does.
 */
public final class ClientBuilder extends Api.AbstractClientBuilder {
    public final int kind;

    public ClientBuilder(int kind) {
        this.kind = kind;
    }
}
