/*
 * Turns an inflated login layout root into a FragmentLoginBinding by looking up 29 views by
 * resource ID in a fixed order, each lookup nested inside the previous one's null check. The
 * binding is built only when every lookup returns a view. It receives the root plus 18 of the
 * found views; the other 11 are looked up only to prove they exist. The first lookup that comes
 * back null drops control out of all the nested blocks to the end of the method. There the ID held
 * in missingId is turned into a resource name and thrown inside a NullPointerException. The object
 * keeps no state, so each call repeats every lookup.
 */
package com.dalvenia.mobilebanking.digital.welcome.login

import alert.FTDSAlertView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import button.FTDSAnimatedButton
import card.FTDSCardView
import androidx.viewbinding.ViewBindings
import com.google.android.material.switchmaterial.SwitchMaterial
import databinding.FragmentLoginBinding
import textinput.FTDSTextInputEditText
import textinput.FTDSTextInputLayout

/**
 * Binds the login layout; throws when a required view is missing.
 */
internal object LoginFragmentBinder : (View) -> FragmentLoginBinding {

    /**
     * rootView must be the root of the login layout. Each ID is searched for below it, and on
     * success the root is cast to ConstraintLayout with a non-null cast. A root of any other type
     * therefore throws ClassCastException, but only after all 29 lookups have passed. Callers get
     * either a complete binding or an exception, never null or a partial binding.
     */
    override fun invoke(rootView: View): FragmentLoginBinding {
        // missingId is set to each ID just before that ID is looked up, so after a fall-through it names
        // the view that was missing. Keep every assignment paired with its lookup, or the error
        // names the wrong view.
        var missingId = 2131296271
        // Each result is cast with as X?. A missing view (null) falls through to the error path. A
        // view found under that ID but of another class throws ClassCastException at once and is
        // never reported as missing. The card view is the first of the 18 views kept for the
        // binding.
        val cardView = ViewBindings.findChildViewById<View>(rootView, 2131296271) as FTDSCardView?
        if (cardView != null) {
            missingId = 2131296797
            // IDs are tried in ascending numeric order, so the first absent view in that order is
            // the one reported. Views after it are not checked, and a layout missing several views
            // reveals them one per call.
            val linearLayoutCompat = ViewBindings.findChildViewById<View>(rootView, 2131296797) as LinearLayoutCompat?
            if (linearLayoutCompat != null) {
                missingId = 2131296952
                // This ConstraintLayout is a presence check only. It is not passed to
                // FragmentLoginBinding, but its absence still fails the whole bind.
                if (ViewBindings.findChildViewById<View>(rootView, 2131296952) as ConstraintLayout? != null) {
                    missingId = 2131297204
                    val textView = ViewBindings.findChildViewById<View>(rootView, 2131297204) as TextView?
                    if (textView != null) {
                        missingId = 2131297480
                        val linearLayoutCompat2 = ViewBindings.findChildViewById<View>(rootView, 2131297480) as LinearLayoutCompat?
                        if (linearLayoutCompat2 != null) {
                            missingId = 2131297506
                            val textView2 = ViewBindings.findChildViewById<View>(rootView, 2131297506) as TextView?
                            if (textView2 != null) {
                                missingId = 2131297510
                                val textView3 = ViewBindings.findChildViewById<View>(rootView, 2131297510) as TextView?
                                if (textView3 != null) {
                                    missingId = 2131297719
                                    // The four Guideline lookups here and the Flow after them are
                                    // presence checks too. None of them reaches the binding, yet
                                    // removing any one from the layout makes binding throw with
                                    // that view's resource name.
                                    if (ViewBindings.findChildViewById<View>(rootView, 2131297719) as Guideline? != null) {
                                        missingId = 2131297720
                                        if (ViewBindings.findChildViewById<View>(rootView, 2131297720) as Guideline? != null) {
                                            missingId = 2131297721
                                            if (ViewBindings.findChildViewById<View>(rootView, 2131297721) as Guideline? != null) {
                                                missingId = 2131297722
                                                if (ViewBindings.findChildViewById<View>(rootView, 2131297722) as Guideline? != null) {
                                                    missingId = 2131297749
                                                    if (ViewBindings.findChildViewById<View>(rootView, 2131297749) as Flow? != null) {
                                                        missingId = 2131298024
                                                        // Worked case: if this button is absent, missingId
                                                        // already holds 2131298024 from the line above.
                                                        // Every enclosing if then fails, and control reaches
                                                        // getResourceName with that value. The thrown
                                                        // message is the fixed prefix followed by that ID's
                                                        // resource name.
                                                        val animatedButton = ViewBindings.findChildViewById<View>(rootView, 2131298024) as FTDSAnimatedButton?
                                                        if (animatedButton != null) {
                                                            missingId = 2131298026
                                                            val imageView = ViewBindings.findChildViewById<View>(rootView, 2131298026) as ImageView?
                                                            if (imageView != null) {
                                                                missingId = 2131298171
                                                                val linearLayoutCompat3 = ViewBindings.findChildViewById<View>(rootView, 2131298171) as LinearLayoutCompat?
                                                                if (linearLayoutCompat3 != null) {
                                                                    missingId = 2131298561
                                                                    val linearLayoutCompat4 = ViewBindings.findChildViewById<View>(rootView, 2131298561) as LinearLayoutCompat?
                                                                    if (linearLayoutCompat4 != null) {
                                                                        missingId = 2131298624
                                                                        // The chain covers two edit-text and input-layout
                                                                        // pairs. Both this edit text and the layout after it
                                                                        // are kept. For the later pair, only editText2 is
                                                                        // kept, and its layout at 2131299581 is only checked
                                                                        // for presence.
                                                                        val editText = ViewBindings.findChildViewById<View>(rootView, 2131298624) as FTDSTextInputEditText?
                                                                        if (editText != null) {
                                                                            missingId = 2131298625
                                                                            val inputLayout = ViewBindings.findChildViewById<View>(rootView, 2131298625) as FTDSTextInputLayout?
                                                                            if (inputLayout != null) {
                                                                                missingId = 2131298895
                                                                                // The switch is kept; the LinearLayout and TextView
                                                                                // looked up after it are presence checks that are
                                                                                // never passed on.
                                                                                val switchMaterial = ViewBindings.findChildViewById<View>(rootView, 2131298895) as SwitchMaterial?
                                                                                if (switchMaterial != null) {
                                                                                    missingId = 2131298896
                                                                                    if (ViewBindings.findChildViewById<View>(rootView, 2131298896) as LinearLayout? != null) {
                                                                                        missingId = 2131298897
                                                                                        if (ViewBindings.findChildViewById<View>(rootView, 2131298897) as TextView? != null) {
                                                                                            missingId = 2131299073
                                                                                            val linearLayoutCompat5 = ViewBindings.findChildViewById<View>(rootView, 2131299073) as LinearLayoutCompat?
                                                                                            if (linearLayoutCompat5 != null) {
                                                                                                missingId = 2131299212
                                                                                                val linearLayoutCompat6 = ViewBindings.findChildViewById<View>(rootView, 2131299212) as LinearLayoutCompat?
                                                                                                if (linearLayoutCompat6 != null) {
                                                                                                    missingId = 2131299213
                                                                                                    // Another presence-only pair: this ConstraintLayout
                                                                                                    // and the LinearLayoutCompat after it must exist but
                                                                                                    // are dropped before the binding is built.
                                                                                                    if (ViewBindings.findChildViewById<View>(rootView, 2131299213) as ConstraintLayout? != null) {
                                                                                                        missingId = 2131299223
                                                                                                        if (ViewBindings.findChildViewById<View>(rootView, 2131299223) as LinearLayoutCompat? != null) {
                                                                                                            missingId = 2131299224
                                                                                                            // The alert view is the 16th kept view. Constructor
                                                                                                            // arguments are matched by position, so its place in
                                                                                                            // the return call, not in this lookup chain, decides
                                                                                                            // which binding property it fills.
                                                                                                            val alertView = ViewBindings.findChildViewById<View>(rootView, 2131299224) as FTDSAlertView?
                                                                                                            if (alertView != null) {
                                                                                                                missingId = 2131299580
                                                                                                                val editText2 = ViewBindings.findChildViewById<View>(rootView, 2131299580) as FTDSTextInputEditText?
                                                                                                                if (editText2 != null) {
                                                                                                                    missingId = 2131299581
                                                                                                                    if (ViewBindings.findChildViewById<View>(rootView, 2131299581) as FTDSTextInputLayout? != null) {
                                                                                                                        missingId = 2131299646
                                                                                                                        // This is the last lookup. Control reaches the
                                                                                                                        // return only once this TextView is found, so all 29
                                                                                                                        // checks must pass for a binding to exist.
                                                                                                                        val textView4 = ViewBindings.findChildViewById<View>(rootView, 2131299646) as TextView?
                                                                                                                        if (textView4 != null) {
                                                                                                                            // The root comes first, then the 18 kept views in
                                                                                                                            // lookup order. Swapping two arguments of the same
                                                                                                                            // type, such as two TextViews, still compiles but
                                                                                                                            // binds the wrong widgets. Keep this list aligned
                                                                                                                            // with the FragmentLoginBinding constructor.
                                                                                                                            return FragmentLoginBinding(rootView as ConstraintLayout, cardView, linearLayoutCompat, textView, linearLayoutCompat2, textView2, textView3, animatedButton, imageView, linearLayoutCompat3, linearLayoutCompat4, editText, inputLayout, switchMaterial, linearLayoutCompat5, linearLayoutCompat6, alertView, editText2, textView4)
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if missingId is not a known resource ID.
        val resourceName = rootView.resources.getResourceName(missingId)
        // Reached only by falling out of the nested checks, so missingId names the first view that
        // was null. A caller handling a missing view must catch NullPointerException. A wrongly
        // typed view surfaces instead as ClassCastException.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
