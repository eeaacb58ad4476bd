package com.brarario.feature.balancetransfer.fragments.adapters
