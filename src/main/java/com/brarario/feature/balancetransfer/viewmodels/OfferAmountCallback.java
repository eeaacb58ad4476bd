/*
 * Keeps a view model, an amount and an offer response, then on each invoke passes them together
 * with the incoming BigDecimal and String to the view model's static publishOfferCard.
 */
package com.brarario.feature.balancetransfer.viewmodels;

import J8.p_2;

import com.brarario.feature.balancetransfer.model.network.response.GetOfferResponse;

import java.math.BigDecimal;

public final class OfferAmountCallback implements p_2 {
    public final BalanceTransferLandingViewModel viewModel;
    public final BigDecimal amount;
    public final GetOfferResponse offer;

    /**
     * The parameters come in offer-then-amount order, but publishOfferCard gets amount before
     * offer, so callers must not rely on the order matching.
     */
    public OfferAmountCallback(BalanceTransferLandingViewModel viewModel, GetOfferResponse offer, BigDecimal amount) {
        this.viewModel = viewModel;
        this.amount = amount;
        this.offer = offer;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        BigDecimal decimal = (BigDecimal) first;
        String text = (String) second;
        return BalanceTransferLandingViewModel.publishOfferCard(viewModel, amount, offer, decimal, text);
    }
}
