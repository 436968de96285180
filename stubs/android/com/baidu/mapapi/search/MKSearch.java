/**
 * Stand-in for the Baidu map SDK's MKSearch. The app only creates one (YunApplication) and never
 * searches, so it has nothing but the constructor.
 */
package com.baidu.mapapi.search;

public class MKSearch {

    public MKSearch() {
    }
}
