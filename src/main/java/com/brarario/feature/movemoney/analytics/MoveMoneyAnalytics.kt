package com.brarario.feature.movemoney.analytics

// Namespace prefix of the move money analytics tags
private const val PREFIX = "move_money"
