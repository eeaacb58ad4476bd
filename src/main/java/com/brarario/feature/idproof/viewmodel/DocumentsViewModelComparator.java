/*
 * Wraps a two-argument dispatcher as a java.util.Comparator for the documents view model, so it
 * can be handed to sorting APIs.
 */
package com.brarario.feature.idproof.viewmodel;

import kotlin.jvm.functions.Function2;

import com.brarario.feature.idproof.ui.openDocument.OpenDocumentActionDispatcher;

import java.util.Comparator;

public final class DocumentsViewModelComparator implements Comparator {
    public final Function2 comparison;

    public DocumentsViewModelComparator(OpenDocumentActionDispatcher comparison) {
        this.comparison = comparison;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // The int result comes from the view model helper, which receives the stored function and
        // both operands unchanged.
        return DocumentsViewModel.compareWithComparator(this.comparison, obj, obj2);
    }
}
