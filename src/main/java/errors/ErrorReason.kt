package errors

/** A category of failure that the messaging SDK reports (AuthFailureReason, PkceGenerateFailureReason). */
interface ErrorReason
