// Stand-in for the Baidu location SDK's abstract listener.
package com.baidu.location;

public abstract class BDAbstractLocationListener implements BDLocationListener {
}
