// Stand-in for the StartApp SDK (no ad network here): an ad, as its display listener sees it.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
