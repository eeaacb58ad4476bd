package com.brarario.core.preconditions

/**
 * A precondition requiring the user to create a default contact.
 */
class CreateDefaultContact: Precondition<Unit>(isDismissible = true)
