package com.brarario.core.authnetwork.biometric.authentication

import p3.AuthManager

@Suppress("UnusedPrivateMember")
internal class GetAuthChallengeUseCase(private val authRepository: AuthManager)
