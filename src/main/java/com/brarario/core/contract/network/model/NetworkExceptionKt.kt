package com.brarario.core.contract.network.model
