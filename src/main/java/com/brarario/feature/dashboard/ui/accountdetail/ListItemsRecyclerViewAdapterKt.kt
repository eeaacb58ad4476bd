package com.brarario.feature.dashboard.ui.accountdetail
