package com.brarario.feature.checkdeposit.presentation.eligibleAccounts.view
