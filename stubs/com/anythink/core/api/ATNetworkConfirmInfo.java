/* Stand-in for the AnyThink ad SDK, which no registry serves: just what the ad layer calls. */
package com.anythink.core.api;

/** What an ad network hands in when a download ad asks to be confirmed. */
public class ATNetworkConfirmInfo {
}
