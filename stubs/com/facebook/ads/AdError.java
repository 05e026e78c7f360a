// Stand-in for the Facebook Audience Network SDK (no ad network here): the error that every load reports.
package com.facebook.ads;

/**
 * Carries no code or message, unlike the SDK's getErrorCode and getErrorMessage.
 */
public class AdError {
}
