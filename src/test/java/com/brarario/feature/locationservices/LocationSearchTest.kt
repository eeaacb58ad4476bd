package com.brarario.feature.locationservices

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.checkdeposit.DepositTestSupport
import com.brarario.feature.locationservices.enum_.LocationTypeEnum
import com.brarario.feature.locationservices.network.locations.LocationsRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The branch and ATM search of LocationServicesActivity by the device's position (the search by
 * address runs through the screens in LocationScreensTest): the branch nearest to it comes first.
 */
@RunWith(RobolectricTestRunner::class)
class LocationSearchTest : DepositTestSupport() {

    @Test
    fun searchByPosition() {
        signIn()
        val byPosition = (await("by position") { LocationsRepository().getLocations(null, 39.7589, -84.1916) } as NetworkResult.Success).response.entities
        assertEquals("Dayton Downtown Banking Center", byPosition.first().name)
        assertEquals(LocationTypeEnum.BRANCH, byPosition.first().type)
    }
}
