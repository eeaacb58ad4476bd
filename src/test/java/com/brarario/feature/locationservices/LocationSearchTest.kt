package com.brarario.feature.locationservices

import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.checkdeposit.DepositTestSupport
import com.brarario.feature.locationservices.enum_.LocationTypeEnum
import com.brarario.feature.locationservices.network.locations.LocationsRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The branch and ATM search of LocationServicesActivity against the stand-in: by address (a postal
 * code) and by position, nearest first, each with its distance; an address that names no place
 * finds nothing; a branch offers its appointment page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LocationSearchTest : DepositTestSupport() {

    @Test
    fun searchByAddressAndByPosition() {
        signIn()
        val repository = LocationsRepository()

        val byAddress = (await("by address") { repository.getLocations("45503", null, null) } as NetworkResult.Success).response.entities
        assertTrue(byAddress.size >= 5)
        val miles = byAddress.map { it.distance.distanceMiles }
        assertEquals(miles.sorted(), miles)
        assertTrue(byAddress.all { it.address.city != "Columbus" || it.distance.distanceMiles <= 50.0 })

        val byPosition = (await("by position") { repository.getLocations(null, 39.7589, -84.1916) } as NetworkResult.Success).response.entities
        assertEquals("Dayton Downtown Banking Center", byPosition.first().name)
        assertEquals(LocationTypeEnum.BRANCH, byPosition.first().type)
        assertTrue(byPosition.first().appointmentScheduleURL!!.startsWith(server.url() + "/www/appointments"))

        val nowhere = (await("nowhere") { repository.getLocations("Nowhere", null, null) } as NetworkResult.Success).response.entities
        assertTrue(nowhere.isEmpty())
    }
}
