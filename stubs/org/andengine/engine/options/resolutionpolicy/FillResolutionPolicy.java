/* Stand-in for AndEngine: the policy that stretches the camera over the whole view (see Engine.onTouch). */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
