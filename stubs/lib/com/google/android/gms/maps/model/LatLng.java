// Stand-in for Google Maps' LatLng (com.google.android.gms:play-services-maps): the served releases are
// AndroidX builds, and the app only names the type (entity Address keeps one and passes it through a
// Parcel), so this holds the two coordinates and nothing else.
package com.google.android.gms.maps.model;

import java.io.Serializable;

public final class LatLng implements Serializable {

    public double latitude;
    public double longitude;
}
