/*
 * Host stand-in for the fused location client of Play services' LocationServices, whose service a
 * device has and this host does not: a Robolectric shadow, registered in
 * src/test/resources/robolectric.properties. getFusedLocationProviderClient gives a client that
 * answers getLastLocation, the one member the app calls, with the device's newest last known
 * location over the LocationManager's enabled providers (under Robolectric, as ShadowLocationManager
 * holds it), or null when the device has none.
 */
package stubs.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Proxy;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = LocationServices.class, isInAndroidSdk = false)
public class DeviceLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(
                FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class},
                (client, method, args) -> {
                    if (!method.getName().equals("getLastLocation") || args != null) {
                        throw new UnsupportedOperationException(method + " is not in the stand-in");
                    }
                    return Tasks.forResult(lastKnownLocation(manager));
                });
    }

    private static Location lastKnownLocation(LocationManager manager) {
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (newest == null || l.getElapsedRealtimeNanos() > newest.getElapsedRealtimeNanos())) {
                newest = l;
            }
        }
        return newest;
    }
}
