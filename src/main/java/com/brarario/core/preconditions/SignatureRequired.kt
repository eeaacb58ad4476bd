/*
 * Dismissible Unit precondition carrying a list of precondition alerts.
 */
package com.brarario.core.preconditions

import com.brarario.core.preconditions.dto.PreconditionAlert

class SignatureRequired(val alerts: List<PreconditionAlert>) :
    Precondition<Unit>(isDismissible = true)
