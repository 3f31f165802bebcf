// Stand-in for the Baidu map SDK (not available here): base type of things that can be added to a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
