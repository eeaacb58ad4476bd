/*
 * Concrete review screen that keeps all TransactionReviewBaseFragment behaviour unchanged.
 */
package com.brarario.feature.movemoney.fragments.transfer.review

class TransactionReviewFragment : TransactionReviewBaseFragment() {}
