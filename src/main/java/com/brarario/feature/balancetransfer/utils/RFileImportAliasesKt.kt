package com.brarario.feature.balancetransfer.utils
