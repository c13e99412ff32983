/*
 * FusedLocationStandIn: a plain stand-in for Play services' fused location provider, which cannot
 * run here (there are no Play services under Robolectric). It answers from Android's own
 * LocationManager, which Robolectric stands in for: the last known GPS fix, and the GPS provider's
 * updates. Only the members the app calls (LocationProvider) are served.
 *
 * It is installed as a Robolectric shadow of LocationServices.getFusedLocationProviderClient, so a
 * test names it in its shadows and "com.google.android.gms.location" in its instrumentedPackages.
 */
package stubs;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = LocationServices.class, isInAndroidSdk = false)
public final class FusedLocationStandIn {
    @Implementation
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        Map<Object, LocationListener> listeners = new HashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    // As Play services does, a location is refused without a location permission.
                    if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                            && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission");
                    }
                    switch (method.getName()) {
                        case "getLastLocation":
                            return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                        case "requestLocationUpdates": {
                            LocationCallback callback = (LocationCallback) args[1];
                            LocationListener listener = location -> callback.onLocationResult(LocationResult.create(List.of(location)));
                            listeners.put(callback, listener);
                            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, (Looper) args[2]);
                            return Tasks.forResult(null);
                        }
                        case "removeLocationUpdates": {
                            LocationListener listener = listeners.remove(args[0]);
                            if (listener != null) manager.removeUpdates(listener);
                            return Tasks.forResult(null);
                        }
                        default:
                            throw new UnsupportedOperationException("Not served by the stand-in: " + method.getName());
                    }
                });
    }
}
