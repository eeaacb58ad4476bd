package com.brarario.feature.dashboard.ui.accountsummary
