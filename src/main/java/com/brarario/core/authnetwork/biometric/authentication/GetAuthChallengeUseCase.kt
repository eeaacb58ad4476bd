/*
 * An internal class that keeps an AuthManager reference and declares no members.
 */
package com.brarario.core.authnetwork.biometric.authentication

import auth.manager.AuthManager

@Suppress("UnusedPrivateMember")
internal class GetAuthChallengeUseCase(private val authRepository: AuthManager)
