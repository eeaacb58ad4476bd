package com.brarario.feature.dashboard.ui.transactions
