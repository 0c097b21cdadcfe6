package com.pt.sunsetphotoframes2018;

/**
 * Holds the chosen frame: pos is its index into Photomaking's myImageList, the first frame at
 * start.
 */
public class Main2Activity {
    /**
     * Static, so it is shared by every activity and kept between tests; the tests reset it before
     * each one.
     */
    public static int pos = 0;
}
