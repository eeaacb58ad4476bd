package com.brarario.feature.pointofentry.support.data

import com.brarario.feature.pointofentry.support.model.Contact
import com.brarario.feature.pointofentry.support.model.FaqContent
import com.brarario.feature.pointofentry.support.model.HolidaysContent

/**
 * Each call reports failure through the returned [Result] instead of throwing, so callers must
 * check it before using the value.
 */
interface SupportContentRepository {

    /**
     * Get the Banks support contacts from the repository
     *
     * @return [Result] of the contacts
     */
    suspend fun getSupportContacts(): Result<List<Contact>>

    /**
     * Get the FAQ content from the repository
     *
     * @return [Result] of the FAQ content
     */
    suspend fun getFaqContent(): Result<FaqContent>

    /**
     * Get the bank holiday days from the repository
     *
     * @return [Result] of the holidays
     */
    suspend fun getBankHolidays(): Result<HolidaysContent>
}
