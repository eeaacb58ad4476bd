package com.brarario.feature.dashboard.util
