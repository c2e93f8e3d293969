/*
 * Accessibility service whose event and interrupt callbacks are both empty; it keeps a map from
 * integer keys to boolean flags as a field.
 */
package com.welrono.guild.my;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

import java.util.HashMap;
import java.util.Map;

public class MyAccessibility extends AccessibilityService {
    
    Map<Integer, Boolean> eventFlags = new HashMap<Integer, Boolean>();

	@Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }
 
	@Override
	public void onInterrupt() {
	}

}
