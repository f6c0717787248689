// Stand-in for the Baidu map SDK's BitmapDescriptor: names an icon (a resource or an asset); loads
// nothing.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    final int resourceId;
    final String assetName;
    boolean recycled;

    BitmapDescriptor(int resourceId, String assetName) {
        this.resourceId = resourceId;
        this.assetName = assetName;
    }

    public void recycle() {
        recycled = true;
    }
}
