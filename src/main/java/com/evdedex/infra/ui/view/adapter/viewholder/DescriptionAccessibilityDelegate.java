/*
 * Accessibility delegate with no overrides, keeping the default View.AccessibilityDelegate
 * behavior.
 */
package com.evdedex.infra.ui.view.adapter.viewholder;

import android.view.View;

public class DescriptionAccessibilityDelegate extends View.AccessibilityDelegate {
}
