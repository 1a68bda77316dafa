/* Stand-in for the ad SDK's app-wall AdController: the game only declares a field of this type and never creates one. */
package com.pad.android.iappad;

public class AdController {
}
