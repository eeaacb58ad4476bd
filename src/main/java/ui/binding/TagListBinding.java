/*
 * Binds three tag TextViews inside a FlexboxLayout root; bind looks up each tag by ID and throws,
 * naming the first missing one, while the tag container is the root itself.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.flexbox.FlexboxLayout;
import androidx.viewbinding.ViewBindings;

import viewbinding.ViewBinding;

public final class TagListBinding implements ViewBinding {
    @NonNull
    public final FlexboxLayout rootView;

    @NonNull
    public final TextView tagOne;

    @NonNull
    public final FlexboxLayout tagContainer;

    @NonNull
    public final TextView tagTwo;

    @NonNull
    public final TextView tagThree;

    public TagListBinding(@NonNull FlexboxLayout rootView, @NonNull TextView tagOne,
            @NonNull FlexboxLayout tagContainer, @NonNull TextView tagTwo,
            @NonNull TextView tagThree) {
        this.rootView = rootView;
        this.tagOne = tagOne;
        this.tagContainer = tagContainer;
        this.tagTwo = tagTwo;
        this.tagThree = tagThree;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TagListBinding bind(@NonNull View rootView) {
        int id;
        // Checks run in the order tagOne, tagTwo, tagThree. With tagOne found and tagTwo missing,
        // id still holds tagTwo's value at the break, so the message names tagTwo and tagThree is
        // never looked up.
        missingId: {
            id = 2131296992;
            TextView tagOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tagOne == null) {
                break missingId;
            }

            // tagContainer is rootView cast rather than a child lookup, so tagContainer and
            // rootView are the same object and need no check.
            FlexboxLayout tagContainer = (FlexboxLayout) rootView;

            id = 2131298738;
            TextView tagTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tagTwo == null) {
                break missingId;
            }

            id = 2131299029;
            TextView tagThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tagThree == null) {
                break missingId;
            }

            // A root that is not a FlexboxLayout has already failed at the tagContainer cast,
            // before tagTwo was looked up.
            return new TagListBinding((FlexboxLayout) rootView, tagOne, tagContainer, tagTwo,
                    tagThree);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
