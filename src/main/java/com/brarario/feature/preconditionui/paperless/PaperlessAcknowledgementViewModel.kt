/*
 * Loads paperless settings from the enrollments repository and turns document groups that still
 * hold paperless but unconfirmed documents into titled sections for the screen. It then marks all
 * of those document ids as paperless in a single update. Raw settings and UI flags are kept in two
 * separate state flows, and viewState merges them so the sections are always rebuilt from the
 * latest settings. onEnrollmentAcknowledgement reads the settings that fetchPaperlessEnrollments
 * cached, so a fetch must succeed first.
 */
package com.brarario.feature.preconditionui.paperless

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brarario.core.contract.network.model.NetworkResult
import com.brarario.feature.enrollments.network.EnrollmentsRepositoryImpl
import com.brarario.feature.enrollments.network.model.PaperlessDocument
import com.brarario.feature.enrollments.network.model.PaperlessDocumentGroup
import com.brarario.feature.enrollments.network.model.PaperlessSettings
import com.brarario.feature.enrollments.network.model.UpdatePaperlessDocument
import com.brarario.feature.enrollments.network.model.UpdatePaperlessDocumentRequest
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine

class PaperlessAcknowledgementViewModel(
    private val enrollmentsRepo: EnrollmentsRepositoryImpl
) : ViewModel() {

    /**
     * Stays null until a fetch succeeds. A failed fetch keeps whatever value was there before.
     */
    private val _paperlessSettings = MutableStateFlow<PaperlessSettings?>(null)
    private val _viewState = MutableStateFlow(ViewState())

    /**
     * The enrollmentSections held in _viewState are always replaced here. Sections are null while
     * no settings exist, and an empty list when settings exist but no group qualifies.
     */
    val viewState: Flow<ViewState> = combine(_viewState, _paperlessSettings) { vs, ps ->
        vs.copy(
            enrollmentSections = ps?.toPendingEnrollmentSections()
        )
    }

    fun fetchPaperlessEnrollments() {
        viewModelScope.launch {
            // Clears any earlier error before the request starts.
            _viewState.emit(_viewState.value.copy(isLoading = true, isError = false))

            // Results other than Success or Error leave isLoading set to true.
            when(val res = enrollmentsRepo.getPaperlessSettings()) {
                is NetworkResult.Success -> {
                    _paperlessSettings.emit(res.response)
                    _viewState.emit(_viewState.value.copy(isLoading = false, isError = false))
                }
                is NetworkResult.Error -> {
                    _viewState.emit(_viewState.value.copy(isLoading = false, isError = true))
                }
                else -> {}
            }
        }
    }

    fun onEnrollmentAcknowledgement() {
        viewModelScope.launch {
            _viewState.emit(_viewState.value.copy(
                isLoading = false,
                isError = false,
                isEnrolling = true
            ))

            // The mapped list is never null, so only missing settings skip the request. An empty
            // list still sends an update with no documents.
            _paperlessSettings.value?.toPendingEnrollmentSections()?.let {
                // Ids are gathered in section order, tax groups before account groups, and
                // duplicates are kept. For example, groups holding [a, b] and [c] give [a, b, c].
                val docIds = arrayListOf<String>()
                it.forEach {
                    it.enrollments.forEach {
                        docIds += it.documentIds
                    }
                }

                // Every gathered id is sent with paperless = true.
                val res = enrollmentsRepo.updatePaperlessSettings(
                    UpdatePaperlessDocumentRequest(docIds.map { UpdatePaperlessDocument(id = it, paperless = true) })
                )

                when(res) {
                    is NetworkResult.Success -> {
                        _viewState.emit(_viewState.value.copy(
                            isLoading = false,
                            isError = false,
                            isEnrolling = false,
                            isEnrolled = true
                        ))
                    }
                    is NetworkResult.Error -> {
                        _viewState.emit(_viewState.value.copy(
                            isLoading = false,
                            isError = true,
                            isEnrolling = false,
                            isEnrolled = false
                        ))
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Returns an empty list when documentGroups is null. A group is kept only if it has an
     * unconfirmed document and its groupType exactly equals one of the two strings, so any other
     * type is dropped. Each section is added only when it is non-empty, with the tax section
     * first.
     */
    private fun PaperlessSettings.toPendingEnrollmentSections(): List<PendingEnrollmentSection> {
        return documentGroups?.let {
            // This sequence is lazy and is walked twice, once per filter chain, and each walk runs
            // the unconfirmed filter again.
            val groups = it.asSequence()
                .filter { it.unconfirmedDocuments.isNotEmpty() }

            val enrolledDocumentGroups = groups
                .filter { it.groupType == "Tax Documents" }
                .toList()

            val enrolledAccountGroups = groups
                .filter { it.groupType == "Account Documents" }
                .toList()

            buildList {
                if (enrolledDocumentGroups.isNotEmpty()) {
                    this += PendingEnrollmentSection(
                        title = "Enrolled Documents",
                        enrollments = enrolledDocumentGroups.map {
                            PendingEnrollment(
                                title = it.groupName,
                                documentIds = it.unconfirmedDocuments.map { it.id }
                            )
                        }
                    )
                }

                if (enrolledAccountGroups.isNotEmpty()) {
                    this += PendingEnrollmentSection(
                        title = "Enrolled Accounts",
                        enrollments = enrolledAccountGroups.map {
                            PendingEnrollment(
                                title = it.groupName,
                                documentIds = it.unconfirmedDocuments.map { it.id }
                            )
                        }
                    )
                }
            }
        } ?: emptyList()
    }

    /**
     * A document counts only if it is already marked paperless and not yet confirmed. The list is
     * rebuilt on each access.
     */
    private val PaperlessDocumentGroup.unconfirmedDocuments: List<PaperlessDocument>
        get() = documents.filter { it.paperless && !it.confirmed }

    /**
     * isEnrolled becomes true only after a successful update. A failed update sets isError and
     * clears isEnrolled.
     */
    data class ViewState(
        val enrollmentSections: List<PendingEnrollmentSection>? = null,
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val isEnrolling: Boolean = false,
        val isEnrolled: Boolean = false
    )

    data class PendingEnrollmentSection(
        val title: String,
        val enrollments: List<PendingEnrollment>
    )

    data class PendingEnrollment(
        val title: String,
        val documentIds: List<String>
    )
}
