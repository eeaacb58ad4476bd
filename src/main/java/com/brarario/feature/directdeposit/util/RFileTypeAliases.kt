package com.brarario.feature.directdeposit.util
