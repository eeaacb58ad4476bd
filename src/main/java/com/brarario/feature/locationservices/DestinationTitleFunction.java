package com.brarario.feature.locationservices;

import kotlin.jvm.functions.Function1;

/**
 * Stateless. destinationId must be an Integer; a null still passes the cast and reaches
 * titleForDestination unchanged.
 */
public final class DestinationTitleFunction implements Function1 {
    @Override
    public final Object invoke(Object destinationId) {
        return LocationServicesViewModel.titleForDestination((Integer) destinationId);
    }
}
