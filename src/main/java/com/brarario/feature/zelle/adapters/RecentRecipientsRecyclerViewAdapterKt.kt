package com.brarario.feature.zelle.adapters
